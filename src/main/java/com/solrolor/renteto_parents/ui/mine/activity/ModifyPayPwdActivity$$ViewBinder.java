/*
 * Looks up the three step-header TextViews of the pay-password flow and stores them on the
 * activity: step1, the indicator between the steps, and step2. No click handlers are attached.
 * Every lookup is required, so a layout missing any id makes bind throw. unbind nulls all three
 * fields.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class ModifyPayPwdActivity$$ViewBinder<T extends ModifyPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.step1, "field 'step1'");
    target.step1 = finder.castView(view, R.id.step1, "field 'step1'");
    view = finder.findRequiredView(source, R.id.stepIndicator, "field 'stepIndicator'");
    target.stepIndicator = finder.castView(view, R.id.stepIndicator, "field 'stepIndicator'");
    view = finder.findRequiredView(source, R.id.step2, "field 'step2'");
    target.step2 = finder.castView(view, R.id.step2, "field 'step2'");
  }

  @Override
  public void unbind(T target) {
    target.step1 = null;
    target.stepIndicator = null;
    target.step2 = null;
  }
}
