/*
 * Looks up the password field and the done button for the second forgot-password step, failing
 * with the field name if either is missing or of the wrong type, and nulls both on unbind.
 */
package com.solrolor.renteto_parents.ui.enter.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.XEditText;

public class ForgetPwdStep2Fragment$$ViewBinder<T extends com.solrolor.renteto_parents.ui.enter.fragment.ForgetPwdStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.password = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    target.done = (Button) finder.castView((View) finder.findRequiredView(source, R.id.done, "field 'done'"), R.id.done, "field 'done'");
  }

  @Override
  public void unbind(T target) {
    target.password = null;
    target.done = null;
  }
}
