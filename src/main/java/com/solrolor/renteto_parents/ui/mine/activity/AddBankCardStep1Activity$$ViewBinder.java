/*
 * Binds an AddBankCardStep1Activity to its layout. The owner field, number field, card-type label
 * and next-step button are stored in fields. The next-step button, the supported-cards link and
 * the click frame each get a listener that forwards to the activity's one onClick. nextStep is
 * both a field and a click source, so one lookup serves both. Every lookup fails if its id is
 * absent.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class AddBankCardStep1Activity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.AddBankCardStep1Activity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankCardOwner, "field 'bankCardOwner'");
    target.bankCardOwner = finder.castView(view, R.id.bankCardOwner, "field 'bankCardOwner'");
    view = finder.findRequiredView(source, R.id.bankCardNumber, "field 'bankCardNumber'");
    target.bankCardNumber = finder.castView(view, R.id.bankCardNumber, "field 'bankCardNumber'");
    view = finder.findRequiredView(source, R.id.bankCardType, "field 'bankCardType'");
    target.bankCardType = finder.castView(view, R.id.bankCardType, "field 'bankCardType'");
    // One found view is reused for both the cast and the listener. The description names both
    // uses, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'onClick'");
    target.nextStep = finder.castView(view, R.id.nextStep, "field 'nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.supportedBankCards, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.clickFrame, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears the four stored view fields. supportedBankCards and clickFrame were never stored, so
   * there is nothing to clear for them.
   */
  @Override public void unbind(T target) {
    target.bankCardOwner = null;
    target.bankCardNumber = null;
    target.bankCardType = null;
    target.nextStep = null;
  }
}
