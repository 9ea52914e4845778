/*
 * Binds five views of BankCardDetailActivity's layout into its fields. Clicks on toDefault and
 * unbind both go to the activity's single onClick, which tells them apart by view id. unbind
 * clears the five fields but leaves both click listeners on their views.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class BankCardDetailActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.BankCardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logoMark, "field 'logoMark'");
    target.logoMark = finder.castView(view, R.id.logoMark, "field 'logoMark'");
    view = finder.findRequiredView(source, R.id.bankLogo, "field 'bankLogo'");
    target.bankLogo = finder.castView(view, R.id.bankLogo, "field 'bankLogo'");
    view = finder.findRequiredView(source, R.id.bankName, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bankName, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    // The view with id bankCard goes into the field bankCardContainer; the quoted text names the
    // field, so a missing view is reported under that name.
    view = finder.findRequiredView(source, R.id.bankCard, "field 'bankCardContainer'");
    target.bankCardContainer = finder.castView(view, R.id.bankCard, "field 'bankCardContainer'");
    view = finder.findRequiredView(source, R.id.toDefault, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.unbind, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.logoMark = null;
    target.bankLogo = null;
    target.bankName = null;
    target.number = null;
    target.bankCardContainer = null;
  }
}
