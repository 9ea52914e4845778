/*
 * Binds the city ListView through ButterKnife, failing if its id is missing, and clears the
 * reference on unbind.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class CitySelectorActivity$$ViewBinder<T extends CitySelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.citiesList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.citiesList, "field 'citiesList'"), R.id.citiesList, "field 'citiesList'");
  }

  @Override public void unbind(T target) {
    target.citiesList = null;
  }
}
