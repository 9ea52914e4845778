/*
 * Binds a CourseFilterPopupWindow's coin grid, course counter and four ordered groups of check
 * boxes to views found in source, and sends clicks on the reset and sure views to the target's
 * onClick. unbind nulls the six fields but does not remove the click listeners from the views.
 */
package com.solrolor.renteto_parents.widget;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class CourseFilterPopupWindow$$ViewBinder<T extends CourseFilterPopupWindow> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.courseCoins = finder.castView((View) finder.findRequiredView(source, R.id.courseCoins, "field 'courseCoins'"), R.id.courseCoins, "field 'courseCoins'");
    target.courseCounter = finder.castView((View) finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'"), R.id.courseCounter, "field 'courseCounter'");
    // view is reused for each clicked id. The anonymous listeners capture target, which is why the
    // parameter is final.
    view = (View) finder.findRequiredView(source, R.id.reset, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks that arrive before the previous one has
    // finished being handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // listOf keeps argument order, so attrs[0..3] is freeTrail, joinAnyTime, exitAnyTime,
    // preparing. applyFilters reads these entries by position.
    target.attrs = ButterKnife.Finder.listOf((CheckBox) finder.findRequiredView(source, R.id.freeTrail, "field 'attrs'"), (CheckBox) finder.findRequiredView(source, R.id.joinAnyTime, "field 'attrs'"), (CheckBox) finder.findRequiredView(source, R.id.exitAnyTime, "field 'attrs'"), (CheckBox) finder.findRequiredView(source, R.id.preparing, "field 'attrs'"));
    // Order is multiple, combo, panicBuy, reducePrice, discount, groupPrice. Indexes 0 and 1 are
    // read directly by applyFilters.
    target.privileges = ButterKnife.Finder.listOf((CheckBox) finder.findRequiredView(source, R.id.multiple, "field 'privileges'"), (CheckBox) finder.findRequiredView(source, R.id.combo, "field 'privileges'"), (CheckBox) finder.findRequiredView(source, R.id.panicBuy, "field 'privileges'"), (CheckBox) finder.findRequiredView(source, R.id.reducePrice, "field 'privileges'"), (CheckBox) finder.findRequiredView(source, R.id.discount, "field 'privileges'"), (CheckBox) finder.findRequiredView(source, R.id.groupPrice, "field 'privileges'"));
    // Monday to Sunday; this order sets the order of the tags joined into dayOfWeek.
    target.days = ButterKnife.Finder.listOf((CheckBox) finder.findRequiredView(source, R.id.monday, "field 'days'"), (CheckBox) finder.findRequiredView(source, R.id.tuesday, "field 'days'"), (CheckBox) finder.findRequiredView(source, R.id.wednesday, "field 'days'"), (CheckBox) finder.findRequiredView(source, R.id.thursday, "field 'days'"), (CheckBox) finder.findRequiredView(source, R.id.friday, "field 'days'"), (CheckBox) finder.findRequiredView(source, R.id.saturday, "field 'days'"), (CheckBox) finder.findRequiredView(source, R.id.sunday, "field 'days'"));
    // Morning, afternoon and night, in the order their tags are added to filter.tags.
    target.times = ButterKnife.Finder.listOf((CheckBox) finder.findRequiredView(source, R.id.morning, "field 'times'"), (CheckBox) finder.findRequiredView(source, R.id.afternoon, "field 'times'"), (CheckBox) finder.findRequiredView(source, R.id.night, "field 'times'"));
  }

  @Override
  public void unbind(T target) {
    target.courseCoins = null;
    target.courseCounter = null;
    target.attrs = null;
    target.privileges = null;
    target.days = null;
    target.times = null;
  }
}
