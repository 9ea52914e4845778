/*
 * Binds the evaluations screen's tab layout and pager fields to their views, and clears both
 * fields on unbind.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class MyEvaluationsActivity$$ViewBinder<T extends MyEvaluationsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view id is tabIndicator, but it fills the field named indicator, and the quoted text in
    // any failure names that field.
    view = finder.findRequiredView(source, R.id.tabIndicator, "field 'indicator'");
    target.indicator = (TabLayout) finder.castView(view, R.id.tabIndicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
    target.myEvaluationsPager = (ViewPager) finder.castView(view, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
  }

  /**
   * Both references are dropped, so the fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.myEvaluationsPager = null;
  }
}
