/*
 * Fills a LessonTimeSelectorViewHolder's checker and time fields from the views with ids
 * R.id.checker and R.id.time found in source, casting each to its field's type through
 * ButterKnife's Finder. findRequiredView fails when either view is absent, and unbind clears both
 * fields.
 */
package com.solrolor.renteto_parents.ui.timetable.widget.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class LessonTimeSelectorViewHolder$$ViewBinder<T extends LessonTimeSelectorViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.checker, "field 'checker'");
        target.checker = finder.castView(view, R.id.checker, "field 'checker'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
    }

    @Override
    public void unbind(T target) {
        target.checker = null;
        target.time = null;
    }
}
