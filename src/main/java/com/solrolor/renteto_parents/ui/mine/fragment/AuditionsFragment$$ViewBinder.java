/*
 * Binds the three views that AuditionsFragment declares with @Bind. bind looks up each one by id
 * in source, casts it to the field's type and stores it on the target. unbind sets the same fields
 * back to null so the fragment keeps no view references.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

public class AuditionsFragment$$ViewBinder<T extends AuditionsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, and names the quoted field in its message, when the layout has no
     * view with that id; views are bound in declaration order.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        ((AuditionsFragment)target).emptyPage =finder. castView((View) finder.findRequiredView(source, R.id.emptyPage,"field 'emptyPage'"), R.id.emptyPage,"field 'emptyPage'");
        ((AuditionsFragment)target).swipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target,"field 'swipeTarget'"), R.id.swipe_target,"field 'swipeTarget'");
        ((AuditionsFragment)target).swipeToLoadLayout=finder. castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout,"field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout,"field 'swipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        (target).emptyPage=null;
        (target).swipeTarget =null;
        (target).swipeToLoadLayout=null;
    }
}
