/*
 * Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), which no package
 * registry serves. A layout with a target view (id swipe_target) and an optional header
 * (swipe_refresh_header) and footer (swipe_load_more_footer); without those ids the children are
 * taken in that order. The target fills the layout. Pulling the target down from its top, or up
 * from its bottom, past the header's or footer's height, or calling setRefreshing(true) /
 * setLoadingMore(true), shows the header or footer and calls the refresh or load-more listener;
 * setRefreshing(false) / setLoadingMore(false) hides it again. A header or footer that is a
 * SwipeTrigger is told each step.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mStatus = STATUS_DEFAULT;
    // How far the target is moved: down (header shown) when positive, up (footer shown) when negative.
    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findChild("swipe_refresh_header");
        mTargetView = findChild("swipe_target");
        mFooterView = findChild("swipe_load_more_footer");
        if (mTargetView == null) {
            int count = getChildCount();
            if (count == 1) {
                mTargetView = getChildAt(0);
            } else if (count > 1) {
                mHeaderView = getChildAt(0);
                mTargetView = getChildAt(1);
                mFooterView = count > 2 ? getChildAt(2) : null;
            }
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
        if (mFooterView != null) {
            measureChild(mFooterView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        if (mTargetView != null) {
            mTargetView.layout(left, top + mOffset, right, bottom + mOffset);
        }
        if (mHeaderView != null) {
            int headerBottom = top + Math.max(mOffset, 0);
            mHeaderView.layout(left, headerBottom - mHeaderView.getMeasuredHeight(), right, headerBottom);
        }
        if (mFooterView != null) {
            int footerTop = bottom + Math.min(mOffset, 0);
            mFooterView.layout(left, footerTop, right, footerTop + mFooterView.getMeasuredHeight());
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus != STATUS_DEFAULT) {
                return;
            }
            if (!mDragging) {
                trigger(mHeaderView).onPrepare();
            }
            mStatus = STATUS_REFRESHING;
            trigger(mHeaderView).onRelease();
            moveTo(height(mHeaderView));
            post(new Runnable() {
                @Override
                public void run() {
                    if (mStatus == STATUS_REFRESHING && mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }
            });
        } else if (mStatus == STATUS_REFRESHING) {
            finish(mHeaderView);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mStatus != STATUS_DEFAULT) {
                return;
            }
            if (!mDragging) {
                trigger(mFooterView).onPrepare();
            }
            mStatus = STATUS_LOADING_MORE;
            trigger(mFooterView).onRelease();
            moveTo(-height(mFooterView));
            post(new Runnable() {
                @Override
                public void run() {
                    if (mStatus == STATUS_LOADING_MORE && mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore();
                    }
                }
            });
        } else if (mStatus == STATUS_LOADING_MORE) {
            finish(mFooterView);
        }
    }

    private void finish(View edge) {
        SwipeTrigger trigger = trigger(edge);
        trigger.complete();
        mStatus = STATUS_DEFAULT;
        moveTo(0);
        trigger.onReset();
    }

    private void moveTo(int offset) {
        mOffset = offset;
        requestLayout();
    }

    private static int height(View view) {
        return view != null ? view.getMeasuredHeight() : 0;
    }

    private static final SwipeTrigger NO_TRIGGER = new SwipeTrigger() {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onSwipe(int y, boolean isComplete) {
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void complete() {
        }

        @Override
        public void onReset() {
        }
    };

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : NO_TRIGGER;
    }

    // A pull starts when the target is at its top (down) or at its bottom (up) and there is a listener.
    private boolean canPull(float dy) {
        if (mStatus != STATUS_DEFAULT || mTargetView == null || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        return dy > 0 ? mRefreshListener != null && !mTargetView.canScrollVertically(-1)
                : mLoadMoreListener != null && !mTargetView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canPull(ev.getY() - mDownY)) {
                    mDragging = true;
                    trigger(ev.getY() > mDownY ? mHeaderView : mFooterView).onPrepare();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && canPull(dy)) {
                    mDragging = true;
                    trigger(dy > 0 ? mHeaderView : mFooterView).onPrepare();
                }
                if (mDragging) {
                    // The pull moves the target half as far as the finger.
                    int offset = (int) (dy / 2);
                    View edge = offset > 0 ? mHeaderView : mFooterView;
                    trigger(edge).onSwipe(offset, Math.abs(offset) >= height(edge));
                    moveTo(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    int offset = mOffset;
                    if (offset > 0 && offset >= height(mHeaderView)) {
                        setRefreshing(true);
                    } else if (offset < 0 && -offset >= height(mFooterView)) {
                        setLoadingMore(true);
                    } else {
                        moveTo(0);
                        trigger(offset > 0 ? mHeaderView : mFooterView).onReset();
                    }
                    mDragging = false;
                }
                return true;
            default:
                return true;
        }
    }
}
