/*
 * A star bar that shows a level by selecting the first N children of its inflated row.
 * setStarLevel clears the selection, then selects up to five stars. The row is taken to be the
 * first child, a LinearLayout whose leading children are the stars.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrolor.renteto_parents.R;

public class SmartStarLevelBar extends LinearLayout {

    public SmartStarLevelBar(Context context) {
        this(context, null);
    }

    public SmartStarLevelBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartStarLevelBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_star_level_smart, this, true);
    }

    public void setStarLevel(int levelInt) {
        clearStars();
        fillStars(levelInt);
    }

    private void clearStars() {
        LinearLayout lineStars = (LinearLayout) getChildAt(0);
        int childCount = lineStars.getChildCount();
        // Stops one short of the final child, which is never cleared.
        for (int i = 0; i < childCount - 1; i++)
            lineStars.getChildAt(i).setSelected(false);
    }

    private void fillStars(int levelInt) {
        LinearLayout lineStars = (LinearLayout) getChildAt(0);
        // Caps the level at five; zero or a negative level selects nothing, and level 3 selects
        // children 0 to 2.
        if (levelInt > 5)
            levelInt = 5;
        for (int i = 0; i < levelInt; i++)
            lineStars.getChildAt(i).setSelected(true);
    }

}
