/*
 * Connects TopUpActivity to its layout. bind stores the amount field and the pay panel, and
 * attaches a debounced listener to the top-up button that calls target.onClick() with no argument.
 * The button is never stored on the activity, so unbind clears only the two fields.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class TopUpActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.TopUpActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target,
      Object source) {
    target.topUpAmount = finder.castView(finder.findRequiredView(source, R.id.topUpAmount, "field 'topUpAmount'"), R.id.topUpAmount, "field 'topUpAmount'");
    target.payPanel = finder.castView(finder.findRequiredView(source, R.id.payPanel, "field 'payPanel'"), R.id.payPanel, "field 'payPanel'");
    View view = finder.findRequiredView(source, R.id.topUp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.topUpAmount = null;
    target.payPanel = null;
  }
}
