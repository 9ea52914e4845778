/*
 * A scroll view whose top header grows when the user drags down at the top and moves at half speed
 * while scrolling. The header is the first child of the first child, and onMeasure gives it a
 * height that the constructor computes from the screen. onTouchEvent tracks the pull and passes it
 * to setT, which enlarges the header. On release, animateRestore animates setT back to zero
 * through the property name "t". onScrollChanged records scrollY for the touch code, applies the
 * parallax offset, pins the scroll at the top while pulling and forwards the change to a delegate.
 */
package com.solrolor.renteto_parents.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.renteto.parents.common.util.AppLogger;
import com.solrolor.renteto_parents.R;

public class PullToZoomScrollView extends ScrollView {

    /**
     * Holds the last vertical scroll offset from onScrollChanged; a pull only starts when it is
     * zero or below.
     */
    private int    scrollY        = 0;
    private float  touchStartY    = 0;
    private float  pullDistance   = 0;
    private boolean touchDown        = false;
    private boolean initialized      = false;
    private boolean pulling          = false;
    private ObjectAnimator     animator;
    private ViewGroup          contentView;
    private ViewGroup          zoomView;
    private ScrollChangedDelegate scrollDelegate;
    private int topViewHeight;
    private int screenHeight;

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        WindowManager wm = (WindowManager)getContext()
            .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        float androidLPlaceHolder = getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        AppLogger.Logger.DEFAULT.log("PullToZoomScrollView","androidLPlaceHolder->%s",androidLPlaceHolder);
        // Integer math: a 1920-pixel screen gives 1920 * 460 / 1608 = 549, plus the status bar
        // height on Lollipop and later.
        topViewHeight = screenHeight * 460 / 1608 + (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP?(int) androidLPlaceHolder:0);
        AppLogger.Logger.DEFAULT.log("PullToZoomScrollView","mTopViewHeight->%s",topViewHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs once, on the first measure, and the content child and its first child must both be
        // ViewGroups or the casts fail. The children were already measured by super.onMeasure, so
        // the new height takes effect from the next measure pass.
        if (!initialized) {
            contentView = (ViewGroup)getChildAt(0);
            zoomView = (ViewGroup)(contentView).getChildAt(0);
            ViewGroup.LayoutParams layoutParams = zoomView.getLayoutParams();
            layoutParams.height = topViewHeight;
            initialized = true;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (scrollY <= 0) {
                    if (!touchDown) {
                        // The start point is taken on the first move seen at the top, not on
                        // ACTION_DOWN, so a drag that scrolls up to the top measures the pull from
                        // that point.
                        touchStartY = ev.getY();
                        touchDown = true;
                    }
                    pullDistance = ev.getY() - touchStartY;
                    if (pullDistance > 0) {
                        pulling = true;
                        // The cast applies before the division. A pull of 100.6 pixels gives (int)
                        // -100.6 = -100, then -100 / 4 = -25, so the header grows by 25 pixels.
                        setT((int) -pullDistance / 4);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    animateRestore();
                    pulling = false;
                }
                touchDown = false;
                break;
            default:
                break;
        }
        // The event still goes to ScrollView so normal scrolling and flinging keep working.
        return super.onTouchEvent(ev);
    }

    /**
     * Called directly and by the animator through the "t" property. A negative s grows the header
     * to topViewHeight - s; zero or a positive value only resets the scroll to the top.
     */
    public void setT(int s) {
        scrollTo(0, 0);
        if (s < 0) {
            zoomView.getLayoutParams().height = topViewHeight -s;
            zoomView.requestLayout();
        }
    }

    private void animateRestore() {
        // A restore that is already running is not restarted.
        if (animator == null || !animator.isRunning()) {
            // Starts from the same value the last pull applied and runs to zero over 150 ms.
            animator = ObjectAnimator.ofInt(this, "t", (int)-pullDistance / 4, 0);
            animator.setDuration(150);
            animator.start();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollY = t;
        if (t <= topViewHeight && t >= 0) {
            if (!pulling) {
                // Integer division: a t of 101 shifts the header down 50 pixels, so it moves at
                // half the scroll speed.
                zoomView.setTranslationY(t / 2);
            }
        }
        // During a pull any scroll is undone, keeping the content at the top while the header
        // grows.
        if (pulling) {
            scrollTo(0, 0);
        }
        if (scrollDelegate != null) {
            scrollDelegate.onScrollChanged(l, t, oldl, oldt);
        }

    }

    public void setOnScrollChangedDelegate(ScrollChangedDelegate delegate) {
        this.scrollDelegate = delegate;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    public interface ScrollChangedDelegate {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
