/*
 * Binds the timetable fragment's layout views into its fields and routes clicks on four of them to
 * its onClick handler. bind looks up each view by id in the source, casts it to the field's type
 * and stores it on the target, so it must run after the layout has been inflated. unbind clears
 * the same fields again but leaves the click listeners attached to the views.
 */
package com.solrolor.renteto_parents.ui.timetable.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class TimeTableFragment$$ViewBinder<T extends TimeTableFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, and
    // castView throws if the view is not of the field's type, so a layout mismatch fails here
    // rather than later.
    view = finder.findRequiredView(source, R.id.calendarContainer, "field 'calendarContainer'");
    target.calendarContainer = finder.castView(view, R.id.calendarContainer, "field 'calendarContainer'");
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap on login starts its
    // screen only once; every wired view funnels into the same onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginPanel, "field 'loginPanel'");
    target.loginPanel = finder.castView(view, R.id.loginPanel, "field 'loginPanel'");
    view = finder.findRequiredView(source, R.id.timeTablesContainer, "field 'timeTablesContainer'");
    target.timeTablesContainer = finder.castView(view, R.id.timeTablesContainer, "field 'timeTablesContainer'");
    view = finder.findRequiredView(source, R.id.currentDate, "field 'currentDate'");
    target.currentDate = finder.castView(view, R.id.currentDate, "field 'currentDate'");
    view = finder.findRequiredView(source, R.id.weeks, "field 'weeks'");
    target.weeks = finder.castView(view, R.id.weeks, "field 'weeks'");
    view = finder.findRequiredView(source, R.id.scroller, "field 'scroller'");
    target.scroller = finder.castView(view, R.id.scroller, "field 'scroller'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.childTimeTable, "field 'childTimeTable'");
    target.childTimeTable = finder.castView(view, R.id.childTimeTable, "field 'childTimeTable'");
    view = finder.findRequiredView(source, R.id.noTimeTableTip, "field 'noTimeTableTip'");
    target.noTimeTableTip = finder.castView(view, R.id.noTimeTableTip, "field 'noTimeTableTip'");
    view = finder.findRequiredView(source, R.id.currentChild, "field 'currentChild'");
    target.currentChild = finder.castView(view, R.id.currentChild, "field 'currentChild'");
    view = finder.findRequiredView(source, R.id.childSelector, "field 'childSelector'");
    target.childSelector = view;
    // prevPage and nextPage have no field; only their click handler is wired, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.prevPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nextPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the listeners set in bind remain on the views and still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.calendarContainer = null;
    target.login = null;
    target.register = null;
    target.loginPanel = null;
    target.timeTablesContainer = null;
    target.currentDate = null;
    target.weeks = null;
    target.scroller = null;
    target.statusBarPlaceHolder = null;
    target.childTimeTable = null;
    target.noTimeTableTip = null;
    target.currentChild = null;
    target.childSelector = null;
  }
}
