/*
 * Copies the three views that CourseSearchListFragment marks with @Bind out of an inflated layout
 * into its fields, and clears them again. findRequiredView looks each view up by id, and castView
 * turns it into the field's type. The quoted field name labels the error ButterKnife raises when a
 * view is missing.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

public class CourseSearchListFragment$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.fragment.CourseSearchListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.swipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.emptyPage = finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
  }

  /**
   * Nulling each field means the fragment holds no views from a layout that is gone. bind must run
   * again before the fields are used.
   */
  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyPage = null;
  }
}
