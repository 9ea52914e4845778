/*
 * Binds the three tab text views and the cursor of a CourseBottomWidget to the views with the same
 * ids inside source, and unbind sets those four fields back to null.
 */
package com.solrolor.renteto_parents.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class CourseBottomWidget$$ViewBinder<T extends CourseBottomWidget> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView stops binding with the quoted field name when the id is missing, and
    // castView converts the found view to the field's declared type, here CheckedTextView.
    target.tvHomepage = finder.castView((View) finder.findRequiredView(source, R.id.tv_homepage, "field 'tvHomepage'"), R.id.tv_homepage, "field 'tvHomepage'");
    target.tvCourse = finder.castView((View) finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse'"), R.id.tv_course, "field 'tvCourse'");
    target.tvAppraise = finder.castView((View) finder.findRequiredView(source, R.id.tv_appraise, "field 'tvAppraise'"), R.id.tv_appraise, "field 'tvAppraise'");
    // cursor is declared as a plain View, so only the lookup is needed.
    target.cursor = (View) finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
  }

  @Override
  public void unbind(T target) {
    target.tvHomepage = null;
    target.tvCourse = null;
    target.tvAppraise = null;
    target.cursor = null;
  }
}
