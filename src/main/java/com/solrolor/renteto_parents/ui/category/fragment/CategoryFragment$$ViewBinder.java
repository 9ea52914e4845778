/*
 * Wires the fragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.solrolor.renteto_parents.ui.category.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is absent, and castView converts the found view
    // to each field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.level0Categories, "field 'level0Categories'");
    target.level0Categories = finder.castView(view, R.id.level0Categories, "field 'level0Categories'");
    view = finder.findRequiredView(source, R.id.level1Categories, "field 'level1Categories'");
    target.level1Categories = finder.castView(view, R.id.level1Categories, "field 'level1Categories'");
    view = finder.findRequiredView(source, R.id.level0Category, "field 'level0Category'");
    target.level0Category = finder.castView(view, R.id.level0Category, "field 'level0Category'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    // These two fields are plain View, so no cast is needed.
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.level0CategoryContainer, "field 'level0CategoryContainer'");
    target.level0CategoryContainer = view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the fragment's references to its views; afterwards any field
    // access must tolerate null, as onAction does for statusBarPlaceHolder.
    target.toolbar = null;
    target.level0Categories = null;
    target.level1Categories = null;
    target.level0Category = null;
    target.statusBarPlaceHolder = null;
    target.level0CategoryContainer = null;
    target.banner = null;
  }
}
