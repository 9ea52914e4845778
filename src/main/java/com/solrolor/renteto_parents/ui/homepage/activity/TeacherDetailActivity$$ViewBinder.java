/*
 * Copies views from a layout source into the fields of a TeacherDetailActivity and later clears
 * them. bind looks up each of thirteen view ids through ButterKnife's Finder, casts each one to
 * its field's declared type and stores it. unbind sets the same thirteen fields back to null, so
 * bind must run before the fields are read, and unbind only once the views are no longer needed.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class TeacherDetailActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.activity.TeacherDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from source,
    // so every one of these views must exist in the layout; castView then checks the view against
    // the field's type, here TextView.
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = finder.findRequiredView(source, R.id.studentCounter, "field 'studentCounter'");
    target.studentCounter = finder.castView(view, R.id.studentCounter, "field 'studentCounter'");
    view = finder.findRequiredView(source, R.id.kindEvaluationCounter, "field 'kindEvaluationCounter'");
    target.kindEvaluationCounter = finder.castView(view, R.id.kindEvaluationCounter, "field 'kindEvaluationCounter'");
    view = finder.findRequiredView(source, R.id.navigationIcon, "field 'navigationIcon'");
    target.navigationIcon = finder.castView(view, R.id.navigationIcon, "field 'navigationIcon'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    // menuArea is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.menuArea, "field 'menuArea'");
    target.menuArea = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.appbarLayout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbarLayout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.contents, "field 'contents'");
    target.contents = finder.castView(view, R.id.contents, "field 'contents'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.teachYear, "field 'teachYear'");
    target.teachYear = finder.castView(view, R.id.teachYear, "field 'teachYear'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views, and the fields stay
    // null until bind runs again.
    target.courseCounter = null;
    target.studentCounter = null;
    target.kindEvaluationCounter = null;
    target.navigationIcon = null;
    target.menu = null;
    target.menuArea = null;
    target.title = null;
    target.appbarLayout = null;
    target.tabs = null;
    target.contents = null;
    target.head = null;
    target.name = null;
    target.teachYear = null;
  }
}
