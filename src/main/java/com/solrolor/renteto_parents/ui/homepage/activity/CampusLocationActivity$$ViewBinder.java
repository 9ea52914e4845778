/*
 * Looks up the map view by id in the source, casts it to MapView and stores it in
 * CampusLocationActivity.map. unbind sets that field back to null.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.solrolor.renteto_parents.R;

public class CampusLocationActivity$$ViewBinder<T extends CampusLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = (MapView) finder.castView(view, R.id.map, "field 'map'");
  }

  @Override
  public void unbind(T target) {
    target.map = null;
  }
}
