/*
 * Stand-in for the ScrollableLayout widget (com.calendar.custom), which no package registry serves:
 * knows the inner scrolling view, so the layout scrolls back down only once that view is at its
 * top.
 */
package com.calendar.custom;

import android.view.View;

public class ScrollableHelper {

    public interface ScrollTabListener {
        View getTimeTableView();
    }

    private ScrollTabListener scrollTabHolder;

    public void setScrollTabHolder(ScrollTabListener scrollTabHolder) {
        this.scrollTabHolder = scrollTabHolder;
    }

    boolean isTop() {
        View view = scrollTabHolder != null ? scrollTabHolder.getTimeTableView() : null;
        return view == null || !view.canScrollVertically(-1);
    }
}
