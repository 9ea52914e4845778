/*
 * Binds the tab indicator and the comment pager of CommentsActivity by id; both are required
 * views. unbind clears both fields.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class CommentsActivity$$ViewBinder<T extends CommentsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.indicator = finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
        target.commentsPager = finder.castView((View) finder.findRequiredView(source, R.id.commentsPager, "field 'commentsPager'"), R.id.commentsPager, "field 'commentsPager'");
    }

    /**
     * After unbind both fields are null, so onFilterChanged must not run later.
     */
    @Override
    public void unbind(final T target) {
        target.indicator = null;
        target.commentsPager = null;
    }
}
