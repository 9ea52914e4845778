/*
 * Binds the three views that ChildCoursesFragment declares with @Bind: bind looks up each one by
 * id in source, casts it and assigns it to the target field. unbind nulls the same fields so the
 * fragment stops referencing them.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

public class ChildCoursesFragment$$ViewBinder<T extends ChildCoursesFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, and names the quoted field in its message, when the layout lacks the
     * id, so a layout used with this fragment must contain all three views.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        ((ChildCoursesFragment)target).emptyPage =finder. castView((View) finder.findRequiredView(source, R.id.emptyPage,"field 'emptyPage'"), R.id.emptyPage,"field 'emptyPage'");
        ((ChildCoursesFragment)target).swipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target,"field 'swipeTarget'"), R.id.swipe_target,"field 'swipeTarget'");
        ((ChildCoursesFragment)target).swipeToLoadLayout=finder. castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout,"field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout,"field 'swipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        (target).emptyPage=null;
        (target).swipeTarget =null;
        (target).swipeToLoadLayout=null;
    }
}
