/*
 * Binds the relations list and the ok view into the relation selector's fields, throwing if either
 * id is missing; unbind sets both back to null.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class RelationSelectorPopupWindow$$ViewBinder<T extends RelationSelectorPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relations, "field 'relations'");
    target.relations = finder.castView(view, R.id.relations, "field 'relations'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
  }

  @Override public void unbind(T target) {
    target.relations = null;
    target.ok = null;
  }
}
