/*
 * Keeps a ViewPager from crashing when its touch interception throws IllegalArgumentException or
 * ArrayIndexOutOfBoundsException.
 */
package com.solrolor.renteto_parents.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedViewPager extends ViewPager {
    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // Returning false means the pager does not take this gesture, so the event carries on
            // to its child views.
            return false;
        }
    }
}
