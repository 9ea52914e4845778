/*
 * Wires the four views of the code-verification screen into the activity's fields and clears them
 * again. bind finds each view by id with findRequiredView, which fails with the quoted description
 * if the id is absent. It then casts the view to the field's declared type. unbind nulls the same
 * four fields.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class ModifyPhoneVerifyByCodeActivity$$ViewBinder<T extends ModifyPhoneVerifyByCodeActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.verifyCode, "field 'verifyCode'");
    view = finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    target.verifyCodeSender = finder.castView(view, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    view = finder.findRequiredView(source, R.id.nextStep, "field 'nextStep'");
    target.nextStep = finder.castView(view, R.id.nextStep, "field 'nextStep'");
  }

  @Override public void unbind(T target) {
    // These lines clear exactly the fields bind fills, so a field added to bind needs a matching
    // null line here.
    target.phone = null;
    target.verifyCode = null;
    target.verifyCodeSender = null;
    target.nextStep = null;
  }
}
