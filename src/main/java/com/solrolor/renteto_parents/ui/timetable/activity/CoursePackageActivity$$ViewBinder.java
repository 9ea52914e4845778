/*
 * Connects four views in the activity's layout to the matching fields of a CoursePackageActivity.
 * It also makes a click on the shopping-cart icon call the activity's viewOnclick. bind must run
 * after the layout is set. unbind clears the same four fields again.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

public class CoursePackageActivity$$ViewBinder<T extends CoursePackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The RecyclerView is looked up by the id swipe_target, not by an id named after the field.
    // The quoted string only labels the failure raised when the view is missing.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'rcv_course_package'");
    target.rcv_course_package = finder.castView(view, R.id.swipe_target, "field 'rcv_course_package'");
    view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'iv_shopping_car' and method 'viewOnclick'");
    target.iv_shopping_car = finder.castView(view, R.id.iv_shopping_car, "field 'iv_shopping_car'");
    // Clicks pass through ButterKnife's debouncing listener, which drops a click arriving right
    // after another, before forwarding to viewOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewOnclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'");
    target.stl_load_more = finder.castView(view, R.id.stl_load_more, "field 'stl_load_more'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listener set on the cart icon stays on that
    // view.
    target.rcv_course_package = null;
    target.iv_shopping_car = null;
    target.stl_load_more = null;
    target.emptyPage = null;
  }
}
