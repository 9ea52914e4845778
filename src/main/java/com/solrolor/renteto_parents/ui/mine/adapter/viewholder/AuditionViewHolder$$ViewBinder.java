/*
 * Binds the seven views of an AuditionViewHolder from its item layout and clears them again. bind
 * looks up each id as a required view through the ButterKnife Finder and then casts it to the
 * field's declared type. The string passed with each id names the field in the error ButterKnife
 * raises when that view is missing or of another type.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class AuditionViewHolder$$ViewBinder<T extends AuditionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the item view handed to ButterKnife.bind, so each lookup searches only that row's
    // layout.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.campus, "field 'campus'");
    target.campus = finder.castView(view, R.id.campus, "field 'campus'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.cancelArea, "field 'cancelArea'");
    target.cancelArea = finder.castView(view, R.id.cancelArea, "field 'cancelArea'");
  }

  /**
   * Nulls the same seven fields that bind set, so the holder keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.status = null;
    target.campus = null;
    target.address = null;
    target.date = null;
    target.cancel = null;
    target.cancelArea = null;
  }
}
