/*
 * Binds the three CoursePlanViewHolder fields to their views by id and clears them again on
 * unbind.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class CoursePlanViewHolder$$ViewBinder<T extends CoursePlanViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup requires the view to exist in the layout and casts it to the field's
        // declared type, so a missing or mismatched id fails here at bind time.
        view = finder.findRequiredView(source, R.id.lessonTimePlan, "field 'lessonTimePlan'");
        target.lessonTimePlan = finder.castView(view, R.id.lessonTimePlan, "field 'lessonTimePlan'");
        view = finder.findRequiredView(source, R.id.ll_lesson_plan, "field 'll_lesson_plan'");
        target.ll_lesson_plan = finder.castView(view, R.id.ll_lesson_plan, "field 'll_lesson_plan'");
        view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
        target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the views.
        target.lessonTimePlan = null;
        target.ll_lesson_plan =null;
        target.tvOrder = null;
    }
}
