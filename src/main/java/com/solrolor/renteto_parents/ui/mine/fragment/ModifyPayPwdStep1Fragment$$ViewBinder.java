/*
 * Connects ModifyPayPwdStep1Fragment to its layout. bind looks up the phone and code inputs, the
 * code-sender view and the next button by id and stores them in the fragment's fields. unbind
 * clears those same four fields.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.SecondsView;
import com.solrolor.renteto_parents.widget.XEditText;

public class ModifyPayPwdStep1Fragment$$ViewBinder<T extends ModifyPayPwdStep1Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws if the id is absent from source. A
   * layout missing any of the four views therefore fails here, not later through a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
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

  @Override
  public void unbind(T target) {
    target.phone = null;
    target.verifyCode = null;
    target.verifyCodeSender = null;
    target.nextStep = null;
  }
}
