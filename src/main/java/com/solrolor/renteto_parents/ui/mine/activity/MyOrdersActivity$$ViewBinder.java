/*
 * Binds the four views that MyOrdersActivity reads from its layout. bind looks each one up by id
 * in source through the finder, which requires the view to exist, casts it to the field's type and
 * stores it on the target. unbind sets the same four fields back to null so the activity stops
 * holding them.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

public class MyOrdersActivity$$ViewBinder<T extends MyOrdersActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The quoted field name is what the finder uses to describe a view that is missing or of
        // the wrong type.
        target.emptyPage = (EmptyPageLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
        target.swipeTarget = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.tabIndicator = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabIndicator, "field 'tabIndicator'"), R.id.tabIndicator, "field 'tabIndicator'");
    }

    @Override
    public void unbind(T target) {

        target.emptyPage = null;
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.tabIndicator = null;
    }
}
