/*
 * Binds eight view fields of MerchantsCoordinateActivity to the views with matching ids, and
 * clears them again on unbind. For each field, bind looks up the required view in source through
 * the finder, then casts it to the field's declared type. The quoted field name is passed along so
 * the finder can name the field in its messages. unbind nulls every field that bind set, so the
 * activity stops holding those views once it is unbound.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class MerchantsCoordinateActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.activity.MerchantsCoordinateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.locationFilter, "field 'locationFilter'");
    target.locationFilter = finder.castView(view, R.id.locationFilter, "field 'locationFilter'");
    view = finder.findRequiredView(source, R.id.locationFilterHolder, "field 'locationFilterHolder'");
    target.locationFilterHolder = finder.castView(view, R.id.locationFilterHolder, "field 'locationFilterHolder'");
    view = finder.findRequiredView(source, R.id.categoryFilter, "field 'categoryFilter'");
    target.categoryFilter = finder.castView(view, R.id.categoryFilter, "field 'categoryFilter'");
    view = finder.findRequiredView(source, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
    target.categoryFilterHolder = finder.castView(view, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
    view = finder.findRequiredView(source, R.id.sortFilter, "field 'sortFilter'");
    target.sortFilter = finder.castView(view, R.id.sortFilter, "field 'sortFilter'");
    view = finder.findRequiredView(source, R.id.sortFilterHolder, "field 'sortFilterHolder'");
    target.sortFilterHolder = finder.castView(view, R.id.sortFilterHolder, "field 'sortFilterHolder'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.search = null;
    target.locationFilter = null;
    target.locationFilterHolder = null;
    target.categoryFilter = null;
    target.categoryFilterHolder = null;
    target.sortFilter = null;
    target.sortFilterHolder = null;
    target.container = null;
  }
}
