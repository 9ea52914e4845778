/*
 * Binds the three views of the second registration step into the activity's fields and clears them
 * again. bind looks up each id in the source view, throws if the id is missing and casts the view
 * to the field's type. unbind nulls the same three fields.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.XEditText;

public class RegisterStep2Activity$$ViewBinder<T extends RegisterStep2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.confirmPassword, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.confirmPassword, "field 'confirmPassword'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
  }

  /**
   * Drops every reference bind set, so the target no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.password = null;
    target.confirmPassword = null;
    target.ok = null;
  }
}
