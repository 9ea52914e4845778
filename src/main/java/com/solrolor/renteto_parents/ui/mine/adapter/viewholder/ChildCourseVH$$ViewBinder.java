/*
 * Binds the seven views of a ChildCourseVH, from the avatar to the comment and attendance entries,
 * by required lookup in the source view and a cast to each field's declared type. The field name
 * passed with each id appears in the error ButterKnife raises when a view is missing or of the
 * wrong type. unbind nulls all seven fields so the holder drops its view references.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class ChildCourseVH$$ViewBinder<T extends ChildCourseVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's type, so the layout must use a CircleImageView at this id or
    // binding fails.
    view = finder.findRequiredView(source, R.id.childHead, "field 'childHead'");
    target.childHead = finder.castView(view, R.id.childHead, "field 'childHead'");
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.lessonAddress, "field 'lessonAddress'");
    target.lessonAddress = finder.castView(view, R.id.lessonAddress, "field 'lessonAddress'");
    view = finder.findRequiredView(source, R.id.lessonStatus, "field 'lessonStatus'");
    target.lessonStatus = finder.castView(view, R.id.lessonStatus, "field 'lessonStatus'");
    view = finder.findRequiredView(source, R.id.nextLesson, "field 'nextLesson'");
    target.nextLesson = finder.castView(view, R.id.nextLesson, "field 'nextLesson'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.attendanceInfo, "field 'attendanceInfo'");
    target.attendanceInfo = finder.castView(view, R.id.attendanceInfo, "field 'attendanceInfo'");
  }

  @Override public void unbind(T target) {
    target.childHead = null;
    target.lessonName = null;
    target.lessonAddress = null;
    target.lessonStatus = null;
    target.nextLesson = null;
    target.comment = null;
    target.attendanceInfo = null;
  }
}
