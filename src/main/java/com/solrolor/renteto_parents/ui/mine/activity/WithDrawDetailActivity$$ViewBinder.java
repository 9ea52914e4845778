/*
 * Connects WithDrawDetailActivity's eight views to its fields and clears them. bind finds each
 * required view id in source with the Finder, then casts it to the field's declared type, which
 * here mixes TextView, CheckBox and CheckedTextView. unbind nulls the same eight fields.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class WithDrawDetailActivity$$ViewBinder<T extends WithDrawDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout gives an id a view of another type than the field, castView fails here and
    // names the field in its message. A missing id fails in findRequiredView the same way.
    view = finder.findRequiredView(source, R.id.withdrawAmount, "field 'withdrawAmount'");
    target.withdrawAmount = finder.castView(view, R.id.withdrawAmount, "field 'withdrawAmount'");
    view = finder.findRequiredView(source, R.id.applyDateStatus, "field 'applyDateStatus'");
    target.applyDateStatus = finder.castView(view, R.id.applyDateStatus, "field 'applyDateStatus'");
    view = finder.findRequiredView(source, R.id.applyDate, "field 'applyDate'");
    target.applyDate = finder.castView(view, R.id.applyDate, "field 'applyDate'");
    view = finder.findRequiredView(source, R.id.applyStatus, "field 'applyStatus'");
    target.applyStatus = finder.castView(view, R.id.applyStatus, "field 'applyStatus'");
    view = finder.findRequiredView(source, R.id.toAccountDateStatus, "field 'toAccountDateStatus'");
    target.toAccountDateStatus = finder.castView(view, R.id.toAccountDateStatus, "field 'toAccountDateStatus'");
    view = finder.findRequiredView(source, R.id.toAccountDate, "field 'toAccountDate'");
    target.toAccountDate = finder.castView(view, R.id.toAccountDate, "field 'toAccountDate'");
    view = finder.findRequiredView(source, R.id.toAccountStatus, "field 'toAccountStatus'");
    target.toAccountStatus = finder.castView(view, R.id.toAccountStatus, "field 'toAccountStatus'");
    view = finder.findRequiredView(source, R.id.withDrawLifeLine, "field 'withDrawLifeLine'");
    target.withDrawLifeLine = finder.castView(view, R.id.withDrawLifeLine, "field 'withDrawLifeLine'");
  }

  /**
   * Every field set in bind is reset here, so the two lists must be edited together.
   */
  @Override public void unbind(T target) {
    target.withdrawAmount = null;
    target.applyDateStatus = null;
    target.applyDate = null;
    target.applyStatus = null;
    target.toAccountDateStatus = null;
    target.toAccountDate = null;
    target.toAccountStatus = null;
    target.withDrawLifeLine = null;
  }
}
