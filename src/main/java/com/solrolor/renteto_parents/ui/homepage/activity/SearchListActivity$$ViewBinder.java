/*
 * Binds each view field of SearchListActivity to the view with the matching id in the given
 * source, and clears those fields again. bind looks up every id with findRequiredView and casts it
 * with castView when the field's type is narrower than View. unbind sets the same sixteen fields
 * back to null. Both methods must stay in step with the activity's @Bind fields: a field left out
 * of unbind keeps holding its view after unbinding.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.XCDropDownListView;
import com.solrolor.renteto_parents.widget.XEditText;

public class SearchListActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each found view is assigned before the next
    // id is looked up.
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.<XEditText>castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'");
    target.searchButton = finder.<EditText>castView(view, R.id.searchButton, "field 'searchButton'");
    view = finder.findRequiredView(source, R.id.filterGoodType, "field 'filterGoodType'");
    target.filterGoodType = finder.<XCDropDownListView>castView(view, R.id.filterGoodType, "field 'filterGoodType'");
    view = finder.findRequiredView(source, R.id.locationFilter, "field 'locationFilter'");
    target.locationFilter = finder.<TextView>castView(view, R.id.locationFilter, "field 'locationFilter'");
    view = finder.findRequiredView(source, R.id.locationFilterHolder, "field 'locationFilterHolder'");
    target.locationFilterHolder = finder.<LinearLayout>castView(view, R.id.locationFilterHolder, "field 'locationFilterHolder'");
    view = finder.findRequiredView(source, R.id.categoryFilter, "field 'categoryFilter'");
    target.categoryFilter = finder.<TextView>castView(view, R.id.categoryFilter, "field 'categoryFilter'");
    view = finder.findRequiredView(source, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
    target.categoryFilterHolder = finder.<LinearLayout>castView(view, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
    view = finder.findRequiredView(source, R.id.sortFilter, "field 'sortFilter'");
    target.sortFilter = finder.<TextView>castView(view, R.id.sortFilter, "field 'sortFilter'");
    view = finder.findRequiredView(source, R.id.sortFilterHolder, "field 'sortFilterHolder'");
    target.sortFilterHolder = finder.<LinearLayout>castView(view, R.id.sortFilterHolder, "field 'sortFilterHolder'");
    view = finder.findRequiredView(source, R.id.otherFilter, "field 'otherFilter'");
    target.otherFilter = finder.<TextView>castView(view, R.id.otherFilter, "field 'otherFilter'");
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.<TextView>castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.otherFilterHolder, "field 'otherFilterHolder'");
    target.otherFilterHolder = finder.<FrameLayout>castView(view, R.id.otherFilterHolder, "field 'otherFilterHolder'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.<FrameLayout>castView(view, R.id.container, "field 'container'");
    // filterDivider, covering and toolbarDivider are declared as plain View, so the found view is
    // assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.filterDivider, "field 'filterDivider'");
    target.filterDivider = view;
    view = finder.findRequiredView(source, R.id.covering, "field 'covering'");
    target.covering = view;
    view = finder.findRequiredView(source, R.id.toolbarDivider, "field 'toolbarDivider'");
    target.toolbarDivider = view;
  }

  @Override
  public void unbind(T target) {
    target.search = null;
    target.searchButton = null;
    target.filterGoodType = null;
    target.locationFilter = null;
    target.locationFilterHolder = null;
    target.categoryFilter = null;
    target.categoryFilterHolder = null;
    target.sortFilter = null;
    target.sortFilterHolder = null;
    target.otherFilter = null;
    target.map = null;
    target.otherFilterHolder = null;
    target.container = null;
    target.filterDivider = null;
    target.covering = null;
    target.toolbarDivider = null;
  }
}
