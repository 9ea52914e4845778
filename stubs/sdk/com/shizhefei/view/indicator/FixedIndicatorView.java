/*
 * Stand-in for the shizhefei ViewPagerIndicator library (com.shizhefei.view), which no package
 * registry serves: the tabs share the width, each one a direct child; a tap on a tab selects it,
 * the selected tab is marked by the transition listener and underlined by the scroll bar.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.List;

public class FixedIndicatorView extends LinearLayout implements Indicator {

    private final Paint barPaint = new Paint();
    private ScrollBar scrollBar;
    private OnTransitionListener transitionListener;
    private int currentItem = -1;

    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        if (currentItem >= 0) {
            setCurrentItem(currentItem);
        }
    }

    @Override
    public View getItemView(int position) {
        return getChildAt(position);
    }

    @Override
    public void setItemViews(List<View> views, final OnItemSelectListener listener) {
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            View tab = views.get(i);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(position);
                }
            });
        }
        currentItem = -1;
    }

    @Override
    public void setCurrentItem(int position) {
        currentItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i, i == position ? 1 : 0);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = currentItem >= 0 ? getChildAt(currentItem) : null;
        if (scrollBar != null && tab != null) {
            barPaint.setColor(scrollBar.getColor());
            canvas.drawRect(tab.getLeft(), getHeight() - scrollBar.getHeight(getHeight()),
                    tab.getRight(), getHeight(), barPaint);
        }
    }
}
