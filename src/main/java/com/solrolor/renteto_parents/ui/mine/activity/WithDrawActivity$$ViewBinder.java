/*
 * Binds the withdraw screen's card pager, balance text, amount input and submit button into the
 * target's fields by id. Taps on the submit button are routed to the target's onClick, and unbind
 * clears the four fields.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.XEditText;

public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankCardPager, "field 'bankCardPager'");
    target.bankCardPager = finder.castView(view, R.id.bankCardPager, "field 'bankCardPager'");
    view = finder.findRequiredView(source, R.id.withdrawMustAmount, "field 'withdrawMustAmount'");
    target.withdrawMustAmount = finder.castView(view, R.id.withdrawMustAmount, "field 'withdrawMustAmount'");
    view = finder.findRequiredView(source, R.id.withdrawAmount, "field 'withdrawAmount'");
    target.withdrawAmount = finder.castView(view, R.id.withdrawAmount, "field 'withdrawAmount'");
    // This one view serves both a field and the click method, so the description names both.
    view = finder.findRequiredView(source, R.id.withDraw, "field 'withDraw' and method 'onClick'");
    target.withDraw = finder.castView(view, R.id.withDraw, "field 'withDraw'");
    // DebouncingOnClickListener drops further taps until the main thread has moved past the first
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * The click listener set in bind stays on the view; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.bankCardPager = null;
    target.withdrawMustAmount = null;
    target.withdrawAmount = null;
    target.withDraw = null;
  }
}
