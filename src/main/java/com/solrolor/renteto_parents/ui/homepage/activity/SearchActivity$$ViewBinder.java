/*
 * Puts the search screen's views into the matching fields of a SearchActivity and clears them
 * again. bind looks up each view by its resource id in the given source and assigns it to a field.
 * unbind nulls the same nine fields, so the activity no longer refers to its views afterwards.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class SearchActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so each of these views must exist in the inflated
    // layout; the string names the field for the finder's error when a view is absent.
    view = finder.findRequiredView(source, R.id.filterGoodType, "field 'filterGoodType'");
    target.filterGoodType = finder.castView(view, R.id.filterGoodType, "field 'filterGoodType'");
    view = finder.findRequiredView(source, R.id.inputBox, "field 'inputBox'");
    target.inputBox = finder.castView(view, R.id.inputBox, "field 'inputBox'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.historyAnchor, "field 'historyAnchor'");
    target.historyAnchor = finder.castView(view, R.id.historyAnchor, "field 'historyAnchor'");
    view = finder.findRequiredView(source, R.id.histories, "field 'histories'");
    target.histories = finder.castView(view, R.id.histories, "field 'histories'");
    view = finder.findRequiredView(source, R.id.history, "field 'history'");
    target.history = finder.castView(view, R.id.history, "field 'history'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is declared as a plain View, so it is assigned without castView.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.hotCategories, "field 'hotCategories'");
    target.hotCategories = finder.castView(view, R.id.hotCategories, "field 'hotCategories'");
    view = finder.findRequiredView(source, R.id.hotCategoriesContainer, "field 'hotCategoriesContainer'");
    target.hotCategoriesContainer = finder.castView(view, R.id.hotCategoriesContainer, "field 'hotCategoriesContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, in the same order, so that bind and unbind stay
    // paired.
    target.filterGoodType = null;
    target.inputBox = null;
    target.cancel = null;
    target.historyAnchor = null;
    target.histories = null;
    target.history = null;
    target.divider = null;
    target.hotCategories = null;
    target.hotCategoriesContainer = null;
  }
}
