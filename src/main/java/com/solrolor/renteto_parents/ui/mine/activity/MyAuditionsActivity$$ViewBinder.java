/*
 * Binds the tab strip and the pager of the auditions screen into the activity's fields, and unbind
 * nulls both.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class MyAuditionsActivity$$ViewBinder<T extends MyAuditionsActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named indicator is filled from the view with id tabIndicator.
    view = finder.findRequiredView(source, R.id.tabIndicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.tabIndicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
    target.myEvaluationsPager = finder.castView(view, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.myEvaluationsPager = null;
  }
}
