/*
 * Finds the icon, message, empty, refresh and error views of an EmptyPageLayout by id in source,
 * casts each to its field's type and assigns it. unbind sets all five fields back to null.
 */
package com.solrolor.renteto_parents.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class EmptyPageLayout$$ViewBinder<T extends EmptyPageLayout> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A missing id stops binding, and the quoted field name appears in the error.
    target.icon = finder.castView((View) finder.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'");
    target.message = finder.castView((View) finder.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'");
    target.empty = finder.castView((View) finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
    target.refresh = finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.error = finder.castView((View) finder.findRequiredView(source, R.id.error, "field 'error'"), R.id.error, "field 'error'");
  }

  @Override
  public void unbind(T target) {
    target.icon = null;
    target.message = null;
    target.empty = null;
    target.refresh = null;
    target.error = null;
  }
}
