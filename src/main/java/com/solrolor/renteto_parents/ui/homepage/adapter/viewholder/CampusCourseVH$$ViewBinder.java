/*
 * Wires the twelve row views of a CampusCourseVH to its fields and releases them again. bind looks
 * up each view by its id within source and casts it to the declared type of the matching field.
 * unbind sets the same twelve fields back to null. ButterKnife.bind(this, itemView) in the
 * CampusCourseVH constructor runs bind, so every id used here must exist in that row layout.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class CampusCourseVH$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.CampusCourseVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is absent from source, findRequiredView throws, and the
   * quoted field text names the field in that error. A view of the wrong class makes castView
   * throw in the same way.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.stamp, "field 'stamp'");
    target.stamp = finder.castView(view, R.id.stamp, "field 'stamp'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.multiple, "field 'multiple'");
    target.multiple = finder.castView(view, R.id.multiple, "field 'multiple'");
    view = finder.findRequiredView(source, R.id.combo, "field 'combo'");
    target.combo = finder.castView(view, R.id.combo, "field 'combo'");
    view = finder.findRequiredView(source, R.id.preferentialArea, "field 'preferentialArea'");
    target.preferentialArea = finder.castView(view, R.id.preferentialArea, "field 'preferentialArea'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.mallMoney, "field 'mallMoney'");
    target.mallMoney = finder.castView(view, R.id.mallMoney, "field 'mallMoney'");
    view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
    target.teacherName = finder.castView(view, R.id.teacherName, "field 'teacherName'");
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = finder.findRequiredView(source, R.id.openDate, "field 'openDate'");
    target.openDate = finder.castView(view, R.id.openDate, "field 'openDate'");
    view = finder.findRequiredView(source, R.id.saleCounter, "field 'saleCounter'");
    target.saleCounter = finder.castView(view, R.id.saleCounter, "field 'saleCounter'");
  }

  /**
   * Dropping the references lets the row views be released while the holder object still exists.
   * Any field read after this is null.
   */
  @Override public void unbind(T target) {
    target.logo = null;
    target.stamp = null;
    target.name = null;
    target.multiple = null;
    target.combo = null;
    target.preferentialArea = null;
    target.money = null;
    target.mallMoney = null;
    target.teacherName = null;
    target.courseCounter = null;
    target.openDate = null;
    target.saleCounter = null;
  }
}
