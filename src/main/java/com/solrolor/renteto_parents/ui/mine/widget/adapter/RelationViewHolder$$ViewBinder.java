/*
 * Connects RelationViewHolder fields to its row. bind finds the required relationName and
 * relationChecker views by id in source and casts them to their field types, a CheckedTextView and
 * a CheckBox. A missing view stops binding with a message naming the field. unbind sets both
 * fields back to null.
 */
package com.solrolor.renteto_parents.ui.mine.widget.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class RelationViewHolder$$ViewBinder<T extends RelationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relationName, "field 'relationName'");
    target.relationName = finder.castView(view, R.id.relationName, "field 'relationName'");
    view = finder.findRequiredView(source, R.id.relationChecker, "field 'relationChecker'");
    target.relationChecker = finder.castView(view, R.id.relationChecker, "field 'relationChecker'");
  }

  @Override public void unbind(T target) {
    target.relationName = null;
    target.relationChecker = null;
  }
}
