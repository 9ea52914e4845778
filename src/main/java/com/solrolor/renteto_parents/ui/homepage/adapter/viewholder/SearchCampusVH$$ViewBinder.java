/*
 * Connects SearchCampusVH's eleven view fields to the views of a campus search row. bind looks up
 * each id in source and assigns it, and unbind sets all eleven back to null. The finder calls run
 * in the order listed, so when several ids are missing, the first missing one is the one reported.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.StarLevelBar;

public class SearchCampusVH$$ViewBinder<T extends SearchCampusVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's type, here ImageView for logo, and fails
    // with the quoted description on a mismatch.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.starLevelBar, "field 'starLevelBar'");
    target.starLevelBar = finder.castView(view, R.id.starLevelBar, "field 'starLevelBar'");
    view = finder.findRequiredView(source, R.id.browserCounter, "field 'browserCounter'");
    target.browserCounter = finder.castView(view, R.id.browserCounter, "field 'browserCounter'");
    view = finder.findRequiredView(source, R.id.teacherCounter, "field 'teacherCounter'");
    target.teacherCounter = finder.castView(view, R.id.teacherCounter, "field 'teacherCounter'");
    // divider is declared as a plain View, so the found view is assigned directly with no castView
    // type check.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'");
    target.commentCounter = finder.castView(view, R.id.commentCounter, "field 'commentCounter'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.distanceCounter, "field 'distanceCounter'");
    target.distanceCounter = finder.castView(view, R.id.distanceCounter, "field 'distanceCounter'");
    view = finder.findRequiredView(source, R.id.campusStamp, "field 'campusStamp'");
    target.campusStamp = finder.castView(view, R.id.campusStamp, "field 'campusStamp'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views; a bindData after this
    // would fail on the first null field it touches.
    target.logo = null;
    target.name = null;
    target.starLevelBar = null;
    target.browserCounter = null;
    target.teacherCounter = null;
    target.divider = null;
    target.courseCounter = null;
    target.commentCounter = null;
    target.address = null;
    target.distanceCounter = null;
    target.campusStamp = null;
  }
}
