/*
 * Wires the twenty views of a course row to the fields of a CourseSupportedVH and clears them
 * again. bind finds each view by id within source. Eighteen of them are cast to the type declared
 * on their field, while privilegePriceContainer and courseAttrsContainer are typed as plain View
 * and are stored as found. The CourseSupportedVH constructor runs this through ButterKnife.bind
 * before it touches any field, since it reads unstableField right afterwards.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

/**
 * Since CourseSupportedVH is abstract, target is always an instance of one of its subclasses, and
 * that subclass's layout must contain every id looked up here.
 */
public class CourseSupportedVH$$ViewBinder<T extends CourseSupportedVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. A missing id throws from findRequiredView, a view of the wrong class
   * throws from castView, and the quoted text names the field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.finishedStamp, "field 'finishedStamp'");
    target.finishedStamp = finder.castView(view, R.id.finishedStamp, "field 'finishedStamp'");
    view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
    target.teacherName = finder.castView(view, R.id.teacherName, "field 'teacherName'");
    view = finder.findRequiredView(source, R.id.logoArea, "field 'logoArea'");
    target.logoArea = finder.castView(view, R.id.logoArea, "field 'logoArea'");
    view = finder.findRequiredView(source, R.id.privileges, "field 'privileges'");
    target.privileges = finder.castView(view, R.id.privileges, "field 'privileges'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.preferentialArea, "field 'preferentialArea'");
    target.preferentialArea = finder.castView(view, R.id.preferentialArea, "field 'preferentialArea'");
    // unstableField is the view whose left drawable the holder's constructor sets from
    // leftDrawableResId.
    view = finder.findRequiredView(source, R.id.unstableField, "field 'unstableField'");
    target.unstableField = finder.castView(view, R.id.unstableField, "field 'unstableField'");
    view = finder.findRequiredView(source, R.id.openDate, "field 'openDate'");
    target.openDate = finder.castView(view, R.id.openDate, "field 'openDate'");
    view = finder.findRequiredView(source, R.id.openWeekDay, "field 'openWeekDay'");
    target.openWeekDay = finder.castView(view, R.id.openWeekDay, "field 'openWeekDay'");
    view = finder.findRequiredView(source, R.id.privilegePriceTag, "field 'privilegePriceTag'");
    target.privilegePriceTag = finder.castView(view, R.id.privilegePriceTag, "field 'privilegePriceTag'");
    view = finder.findRequiredView(source, R.id.saleMoney, "field 'saleMoney'");
    target.saleMoney = finder.castView(view, R.id.saleMoney, "field 'saleMoney'");
    view = finder.findRequiredView(source, R.id.originalMoney, "field 'originalMoney'");
    target.originalMoney = finder.castView(view, R.id.originalMoney, "field 'originalMoney'");
    view = finder.findRequiredView(source, R.id.saleCounter, "field 'saleCounter'");
    target.saleCounter = finder.castView(view, R.id.saleCounter, "field 'saleCounter'");
    view = finder.findRequiredView(source, R.id.areaDistance, "field 'areaDistance'");
    target.areaDistance = finder.castView(view, R.id.areaDistance, "field 'areaDistance'");
    view = finder.findRequiredView(source, R.id.exitAnyTime, "field 'exitAnyTime'");
    target.exitAnyTime = finder.castView(view, R.id.exitAnyTime, "field 'exitAnyTime'");
    view = finder.findRequiredView(source, R.id.joinAnyTime, "field 'joinAnyTime'");
    target.joinAnyTime = finder.castView(view, R.id.joinAnyTime, "field 'joinAnyTime'");
    view = finder.findRequiredView(source, R.id.freeTrail, "field 'freeTrail'");
    target.freeTrail = finder.castView(view, R.id.freeTrail, "field 'freeTrail'");
    // No cast is needed for these two lookups because both container fields are typed View, so any
    // view class with these ids is accepted.
    view = finder.findRequiredView(source, R.id.privilegePriceContainer, "field 'privilegePriceContainer'");
    target.privilegePriceContainer = view;
    view = finder.findRequiredView(source, R.id.courseAttrsContainer, "field 'courseAttrsContainer'");
    target.courseAttrsContainer = view;
  }

  /**
   * All twenty fields are nulled, the two containers included, so the holder keeps no view
   * references after unbind.
   */
  @Override public void unbind(T target) {
    target.logo = null;
    target.finishedStamp = null;
    target.teacherName = null;
    target.logoArea = null;
    target.privileges = null;
    target.name = null;
    target.preferentialArea = null;
    target.unstableField = null;
    target.openDate = null;
    target.openWeekDay = null;
    target.privilegePriceTag = null;
    target.saleMoney = null;
    target.originalMoney = null;
    target.saleCounter = null;
    target.areaDistance = null;
    target.exitAnyTime = null;
    target.joinAnyTime = null;
    target.freeTrail = null;
    target.privilegePriceContainer = null;
    target.courseAttrsContainer = null;
  }
}
