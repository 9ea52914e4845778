/*
 * Wires the five views of a teacher row, including the CircleImageView head and the StarLevelBar,
 * to the fields of a CampusTeacherVH and clears them again. Each id is required, so a layout
 * without one of them makes bind throw.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class CampusTeacherVH$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.CampusTeacherVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.courses, "field 'courses'");
    target.courses = finder.castView(view, R.id.courses, "field 'courses'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = finder.castView(view, R.id.introduce, "field 'introduce'");
    view = finder.findRequiredView(source, R.id.starLevelBar, "field 'starLevelBar'");
    target.starLevelBar = finder.castView(view, R.id.starLevelBar, "field 'starLevelBar'");
  }

  /**
   * unbind nulls exactly the five fields that bind set, so the holder keeps no view references
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.name = null;
    target.courses = null;
    target.introduce = null;
    target.starLevelBar = null;
  }
}
