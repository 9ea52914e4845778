/*
 * Stand-in for the shizhefei ViewPagerIndicator library (com.shizhefei.view), which no package
 * registry serves: the tabs of a FixedIndicatorView in a horizontal scroller that brings the
 * selected tab into view.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.List;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView tabs;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new FixedIndicatorView(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        tabs.setScrollBar(scrollBar);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        tabs.setOnTransitionListener(listener);
    }

    @Override
    public View getItemView(int position) {
        return tabs.getItemView(position);
    }

    @Override
    public void setItemViews(List<View> views, OnItemSelectListener listener) {
        tabs.setItemViews(views, listener);
        // Scrolled, the tabs keep their own widths instead of sharing the width.
        for (View tab : views) {
            tab.setLayoutParams(new FixedIndicatorView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void setCurrentItem(final int position) {
        tabs.setCurrentItem(position);
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabs.getItemView(position);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }
}
