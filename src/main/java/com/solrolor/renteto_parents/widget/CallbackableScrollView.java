/*
 * ScrollView that forwards each scroll position change to one optional listener after the
 * framework has handled it, passing the new and old horizontal and vertical offsets.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CallbackableScrollView extends ScrollView {

    public CallbackableScrollView(Context context) {
        super(context);
    }

    public CallbackableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallbackableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(listener!=null){
            listener.onScrollChanged(l,t,oldl,oldt);
        }

    }

    /**
     * Only one listener is held: setting another replaces it, and null stops the callbacks.
     */
    private ScrollListener listener;

    public void setScrollListener(ScrollListener listener){
        this.listener = listener;
    }

    public interface ScrollListener{
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
