/*
 * Binds CouponFragment's RecyclerView and SwipeToLoadLayout by id and clears both in unbind. The
 * layout id is swipToLoadLayout, which matches the @Bind annotation in CouponFragment, while the
 * field is named swipeToLoadLayout.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;

public class CouponFragment$$ViewBinder<T extends CouponFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        ((CouponFragment)target).swipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target,"field 'swipeTarget'"), R.id.swipe_target,"field 'swipeTarget'");
        ((CouponFragment)target).swipeToLoadLayout=finder. castView((View) finder.findRequiredView(source, R.id.swipToLoadLayout,"field 'swipeToLoadLayout'"), R.id.swipToLoadLayout,"field 'swipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        (target).swipeTarget =null;
        (target).swipeToLoadLayout=null;
    }
}
