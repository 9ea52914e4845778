/*
 * Wires the four views of the first forgot-password step into the fragment's fields, and clears
 * them again. bind has to run against the inflated layout before the fragment reads any of those
 * fields.
 */
package com.solrolor.renteto_parents.ui.enter.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.SecondsView;
import com.solrolor.renteto_parents.widget.XEditText;

public class ForgetPwdStep1Fragment$$ViewBinder<T extends com.solrolor.renteto_parents.ui.enter.fragment.ForgetPwdStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required. findRequiredView fails if the id is absent from source, and
    // castView fails if the view is not of the field's type; both messages carry the quoted field
    // name.
    target.phone = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.verifyCode = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'"), R.id.verifyCode, "field 'verifyCode'");
    target.verifyCodeSender = (SecondsView) finder.castView((View) finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'"), R.id.verifyCodeSender, "field 'verifyCodeSender'");
    target.nextStep = (Button) finder.castView((View) finder.findRequiredView(source, R.id.nextStep, "field 'nextStep'"), R.id.nextStep, "field 'nextStep'");
  }

  @Override
  public void unbind(T target) {
    target.phone = null;
    target.verifyCode = null;
    target.verifyCodeSender = null;
    target.nextStep = null;
  }
}
