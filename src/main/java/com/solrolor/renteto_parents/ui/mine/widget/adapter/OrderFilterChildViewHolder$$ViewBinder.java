/*
 * Connects an OrderFilterChildViewHolder to its row. bind finds the required childName view by id
 * in source and casts it into the field, failing with a message naming that field if the view is
 * missing. unbind sets the field back to null.
 */
package com.solrolor.renteto_parents.ui.mine.widget.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class OrderFilterChildViewHolder$$ViewBinder<T extends OrderFilterChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
    target.childName = finder.castView(view, R.id.childName, "field 'childName'");
  }

  @Override public void unbind(T target) {
    target.childName = null;
  }
}
