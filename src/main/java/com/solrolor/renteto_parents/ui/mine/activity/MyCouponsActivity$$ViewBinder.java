/*
 * Binds the coupon screen's scroll indicator and pager fields to the views with matching ids, and
 * clears both fields on unbind.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.solrolor.renteto_parents.R;

public class MyCouponsActivity$$ViewBinder<T extends MyCouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when source has no view with this
    // id, so binding stops here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (ScrollIndicatorView) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
    target.myEvaluationsPager = (ViewPager) finder.castView(view, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
  }

  /**
   * After this, bind must run again before either field is used.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.myEvaluationsPager = null;
  }
}
