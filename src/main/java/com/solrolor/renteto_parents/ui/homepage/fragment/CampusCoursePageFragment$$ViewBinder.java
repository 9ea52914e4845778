/*
 * Looks up the course page's three views in the inflated layout by id and stores them in the
 * fragment's fields, then clears them again on unbind. findRequiredView throws when an id is
 * absent, and the quoted field name goes into that error message.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

public class CampusCoursePageFragment$$ViewBinder<T extends CampusCoursePageFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
        target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    }

    /**
     * Nulling the fields keeps the fragment from holding views of a destroyed layout.
     */
    @Override
    public void unbind(T target) {
        target.swipeTarget = null;
        target.emptyPage = null;
        target.swipeToLoadLayout = null;
    }
}
