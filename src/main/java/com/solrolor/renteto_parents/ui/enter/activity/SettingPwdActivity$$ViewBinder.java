/*
 * Binds the six views of the password-setting screen to the activity's fields and clears them
 * again. bind finds each id in the source view, throws if it is missing and casts it to the
 * field's type. unbind nulls the same six fields.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.SecondsView;
import com.solrolor.renteto_parents.widget.XEditText;

public class SettingPwdActivity$$ViewBinder<T extends SettingPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.verifyCode, "field 'verifyCode'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.portraitDivider, "field 'portraitDivider'");
    // portraitDivider is declared as a plain View, so the found view is stored without a cast.
    target.portraitDivider = view;
    view = finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    target.verifyCodeSender = finder.castView(view, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
  }

  /**
   * Clears every field bind set, so the target keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.verifyCode = null;
    target.password = null;
    target.portraitDivider = null;
    target.verifyCodeSender = null;
    target.commit = null;
  }
}
