/*
 * Connects the two views BranchCampusImageActivity uses, looking each up by id in the source and
 * casting it into the pager and indicator fields. unbind clears both fields so the activity stops
 * holding the views.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.FixedViewPager;

public class BranchCampusImageActivity$$ViewBinder<T extends BranchCampusImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field text names the field in
    // that error.
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (FixedViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (TextView) finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
  }
}
