/*
 * Connects ProvinceSelectorActivity to its layout: bind finds the required list view by id, casts
 * it to the field's type and stores it on the activity, and unbind sets that field back to null.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class ProvinceSelectorActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.ProvinceSelectorActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target,
      Object source) {
    target.provincesList = finder.castView(finder.findRequiredView(source, R.id.provincesList, "field 'provincesList'"), R.id.provincesList, "field 'provincesList'");
  }

  @Override public void unbind(T target) {
    target.provincesList = null;
  }
}
