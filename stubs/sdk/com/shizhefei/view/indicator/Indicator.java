/*
 * Stand-in for the shizhefei ViewPagerIndicator library (com.shizhefei.view), which no package
 * registry serves: a row of tabs that marks the selected one.
 */
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.List;

public interface Indicator {

    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    View getItemView(int position);

    void setItemViews(List<View> views, OnItemSelectListener listener);

    void setCurrentItem(int position);
}
