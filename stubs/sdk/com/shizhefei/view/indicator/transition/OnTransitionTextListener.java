/*
 * Stand-in for the shizhefei ViewPagerIndicator library (com.shizhefei.view), which no package
 * registry serves: gives the selected tab's text its colour and size, and the others theirs.
 */
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private int selectColor;
    private int unSelectColor;
    private boolean colorSet;
    private float selectSize;
    private float unSelectSize;
    private boolean sizeSet;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        colorSet = true;
        return this;
    }

    public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        return setColor(context.getResources().getColor(selectColorId),
                context.getResources().getColor(unSelectColorId));
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        sizeSet = true;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (colorSet) {
            textView.setTextColor(selectPercent >= 0.5f ? selectColor : unSelectColor);
        }
        if (sizeSet) {
            textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }
}
