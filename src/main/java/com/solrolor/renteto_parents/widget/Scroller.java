/*
 * Forwards every scroll change to a ScrollerChangedDelegate after FixedScrollView has handled it,
 * so code outside the view can react to the scroll position.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Scroller extends FixedScrollView {
    private ScrollerChangedDelegate scrollDelegate;
    public Scroller(Context context) {
        super(context);
    }

    public Scroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the scroll view has finished its own update before the delegate is
        // told; with no delegate set nothing more happens.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollDelegate != null){
            scrollDelegate.onScrollChanged(l,t,oldl,oldt);
        }
    }

    public void setOnScrollChangedDelegate(ScrollerChangedDelegate scrollDelegate) {
        this.scrollDelegate = scrollDelegate;
    }

    public interface ScrollerChangedDelegate{
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
