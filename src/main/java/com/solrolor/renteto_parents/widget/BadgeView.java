package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 显示在目标View上的角标，目标View会被包进一个FrameLayout中
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;
    private GradientDrawable background;
    private boolean isShown;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        int padding = dip2px(4);
        setPadding(padding, 0, padding, 0);
        background = new GradientDrawable();
        background.setCornerRadius(dip2px(8));
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setVisibility(GONE);
        applyTo(target);
    }

    /**
     * 用FrameLayout替换目标View在父布局中的位置，再把目标View和角标放进去
     */
    private void applyTo(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, lp);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        container.addView(this);
        applyPosition();
    }

    private void applyPosition() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                dip2px(16));
        int margin = dip2px(5);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(margin, margin, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(margin, 0, 0, margin);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, margin, margin);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, margin, margin, 0);
                break;
        }
        setLayoutParams(lp);
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyPosition();
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void show() {
        show(false);
    }

    public void show(boolean animate) {
        show(animate ? fadeIn() : null);
    }

    public void hide(boolean animate) {
        hide(animate ? fadeOut() : null);
    }

    /**
     * 显示时隐藏，隐藏时显示，分别使用对应的动画（可为null）
     */
    public void toggle(Animation animIn, Animation animOut) {
        if (isShown) {
            hide(animOut);
        } else {
            show(animIn);
        }
    }

    private void show(Animation anim) {
        if (anim != null) {
            startAnimation(anim);
        }
        setVisibility(VISIBLE);
        isShown = true;
    }

    private void hide(Animation anim) {
        setVisibility(GONE);
        if (anim != null) {
            startAnimation(anim);
        }
        isShown = false;
    }

    private Animation fadeIn() {
        Animation anim = new AlphaAnimation(0, 1);
        anim.setDuration(200);
        return anim;
    }

    private Animation fadeOut() {
        Animation anim = new AlphaAnimation(1, 0);
        anim.setDuration(200);
        return anim;
    }

    private int dip2px(float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }
}
