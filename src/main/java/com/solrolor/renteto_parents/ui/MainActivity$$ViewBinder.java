/*
 * Binds MainActivity's navBar and center_layout views to its fields, with findRequiredView failing
 * when either is absent, and nulls both fields on unbind.
 */
package com.solrolor.renteto_parents.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.NavBar;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.navBar, "field 'navBar'");
    target.navBar = (NavBar) finder.castView(view, R.id.navBar, "field 'navBar'");
    // The center_layout view is assigned to the field named container.
    view = (View) finder.findRequiredView(source, R.id.center_layout, "field 'container'");
    target.container = (FrameLayout) finder.castView(view, R.id.center_layout, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.navBar = null;
    target.container = null;
  }
}
