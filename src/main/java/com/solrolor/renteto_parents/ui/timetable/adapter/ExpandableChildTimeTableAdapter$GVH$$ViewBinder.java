/*
 * Binds the six group-row fields of ExpandableChildTimeTableAdapter.GVH to their views in the
 * group layout and nulls them on unbind.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class ExpandableChildTimeTableAdapter$GVH$$ViewBinder<T extends ExpandableChildTimeTableAdapter.GVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each required lookup fails if the layout lacks the id; the cast then converts to the
        // field's type, such as CircleImageView for the avatar.
        view = finder.findRequiredView(source, R.id.childHead, "field 'childHead'");
        target.childHead = finder.castView(view, R.id.childHead, "field 'childHead'");
        view = finder.findRequiredView(source, R.id.courseName, "field 'courseName'");
        target.courseName = finder.castView(view, R.id.courseName, "field 'courseName'");
        view = finder.findRequiredView(source, R.id.courseTime, "field 'courseTime'");
        target.courseTime = finder.castView(view, R.id.courseTime, "field 'courseTime'");
        view = finder.findRequiredView(source, R.id.courseTeacher, "field 'courseTeacher'");
        target.courseTeacher = finder.castView(view, R.id.courseTeacher, "field 'courseTeacher'");
        view = finder.findRequiredView(source, R.id.expandArrow, "field 'expandArrow'");
        target.expandArrow = finder.castView(view, R.id.expandArrow, "field 'expandArrow'");
        // The detail area is stored as a plain View, so no cast is needed; it is the click target
        // that reports the course.
        view = finder.findRequiredView(source, R.id.courseDetailArea, "field 'courseDetailArea'");
        target.courseDetailArea = view;

    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the holder outlive its views without keeping them.
        target.childHead = null;
        target.courseName = null;
        target.courseTime = null;
        target.courseTeacher = null;
        target.expandArrow = null;
        target.courseDetailArea = null;
    }
}
