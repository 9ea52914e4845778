/*
 * Copies the three views BalanceRecordsActivity needs from the inflated layout into its fields,
 * and clears them again. bind must run before the activity touches swipeTarget, swipToLoadLayout
 * or emptyPage; after unbind they are null.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class BalanceRecordsActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.BalanceRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so a
    // layout without swipe_target stops binding here.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipToLoadLayout, "field 'swipToLoadLayout'");
    target.swipToLoadLayout = finder.castView(view, R.id.swipToLoadLayout, "field 'swipToLoadLayout'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
  }

  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.swipToLoadLayout = null;
    target.emptyPage = null;
  }
}
