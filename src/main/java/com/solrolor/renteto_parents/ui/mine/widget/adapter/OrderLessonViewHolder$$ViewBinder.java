/*
 * Connects OrderLessonViewHolder fields to the views of a lesson row. bind looks up five required
 * views by id in source: the date, period, teacher and status text views and the row layout. It
 * casts each one into its field, and a missing view stops binding with a message naming the field.
 * unbind sets all five fields back to null.
 */
package com.solrolor.renteto_parents.ui.mine.widget.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class OrderLessonViewHolder$$ViewBinder<T extends OrderLessonViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lessonOpenDate, "field 'lessonOpenDate'");
    target.lessonOpenDate = finder.castView(view, R.id.lessonOpenDate, "field 'lessonOpenDate'");
    view = finder.findRequiredView(source, R.id.lessonPeriod, "field 'lessonPeriod'");
    target.lessonPeriod = finder.castView(view, R.id.lessonPeriod, "field 'lessonPeriod'");
    view = finder.findRequiredView(source, R.id.lessonTeacher, "field 'lessonTeacher'");
    target.lessonTeacher = finder.castView(view, R.id.lessonTeacher, "field 'lessonTeacher'");
    view = finder.findRequiredView(source, R.id.finishStatus, "field 'finishStatus'");
    target.finishStatus = finder.castView(view, R.id.finishStatus, "field 'finishStatus'");
    // The row layout is the view whose background bindLesson swaps between the valid and invalid
    // styles.
    view = finder.findRequiredView(source, R.id.ll_lesson_item_layout, "field 'll_lesson_item_layout'");
    target.ll_lesson_item_layout = finder.castView(view, R.id.ll_lesson_item_layout, "field 'll_lesson_item_layout'");
  }

  @Override public void unbind(T target) {
    target.lessonOpenDate = null;
    target.lessonPeriod = null;
    target.lessonTeacher = null;
    target.finishStatus = null;
    target.ll_lesson_item_layout = null;
  }
}
