/*
 * A ScrollView that never scrolls on its own to bring a focused child or a requested rectangle
 * into view.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class FixedScrollView extends ScrollView {

    public FixedScrollView(Context context) {
        super(context);
    }

    public FixedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A delta of 0 means ScrollView's focus and rectangle-request handling never moves the
        // scroll position.
        return 0;
    }
}
