/*
 * Connects FeaturedCategoriesAdapter.ViewHolder to its layout: bind finds the icon image view and
 * the name text view in the source and stores them on the holder, and unbind sets both fields back
 * to null.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class FeaturedCategoriesAdapter$ViewHolder$$ViewBinder<T extends FeaturedCategoriesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout missing either id fails when the holder is built
    // rather than later in getView.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    target.icon = null;
    target.name = null;
  }
}
