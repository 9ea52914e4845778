/*
 * Connects the course counter, empty page, course list and SwipeToLoadLayout of the teacher course
 * layout to TeacherCoursePageFragment's fields by resource id. Each view is cast to its field
 * type. unbind nulls the same four fields.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

public class TeacherCoursePageFragment$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.fragment.TeacherCoursePageFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.courseCounter = finder.castView((View) finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'"), R.id.courseCounter, "field 'courseCounter'");
    target.emptyPage = finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    // The RecyclerView field courses is looked up under swipe_target rather than an id named after
    // the field.
    target.courses = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'courses'"), R.id.swipe_target, "field 'courses'");
    target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  /**
   * Releases the same four view references that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.courseCounter = null;
    target.emptyPage = null;
    target.courses = null;
    target.swipeToLoadLayout = null;
  }
}
