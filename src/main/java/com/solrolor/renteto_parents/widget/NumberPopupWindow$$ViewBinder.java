/*
 * Binds the popup's required numberPanel view from the source into its field for ButterKnife, and
 * nulls that field again on unbind.
 */
package com.solrolor.renteto_parents.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class NumberPopupWindow$$ViewBinder<T extends NumberPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.numberPanel, "field 'numberPanel'");
    target.numberPanel = finder.castView(view, R.id.numberPanel, "field 'numberPanel'");
  }

  @Override public void unbind(T target) {
    target.numberPanel = null;
  }
}
