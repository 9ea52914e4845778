package com.solrolor.renteto_parents.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * 下拉刷新的头部：显示刷新状态，并把各阶段转交给设置的SwipeTrigger
 */
public class RefreshHeaderView extends TextView implements SwipeTrigger {
    private SwipeTrigger triggerDelegate;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setText("下拉刷新");
    }

    public void setTriggerDelegate(SwipeTrigger triggerDelegate) {
        this.triggerDelegate = triggerDelegate;
    }

    @Override
    public void onPrepare() {
        setText("下拉刷新");
        if (triggerDelegate != null) {
            triggerDelegate.onPrepare();
        }
    }

    @Override
    public void onSwipe(int y, boolean isComplete) {
        if (!isComplete) {
            setText(y >= getHeight() ? "松开刷新" : "下拉刷新");
        }
        if (triggerDelegate != null) {
            triggerDelegate.onSwipe(y, isComplete);
        }
    }

    @Override
    public void onRelease() {
        setText("正在刷新...");
        if (triggerDelegate != null) {
            triggerDelegate.onRelease();
        }
    }

    @Override
    public void complete() {
        setText("刷新完成");
        if (triggerDelegate != null) {
            triggerDelegate.complete();
        }
    }

    @Override
    public void onReset() {
        setText("下拉刷新");
        if (triggerDelegate != null) {
            triggerDelegate.onReset();
        }
    }
}
