package com.solrolor.renteto_parents.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹窗基类：构造时加载布局、设置宽高，然后依次调用initViews和setupWindow。
 * 这些钩子在子类构造方法的super()之内调用，此时子类自己的字段还未赋值
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected Activity activity;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(getPopupWidth());
        setHeight(getPopupHeight());
        initViews(contentView);
        setupWindow();
    }

    protected abstract int getPopupWidth();

    protected abstract int getPopupHeight();

    protected abstract int getLayoutId();

    protected abstract void initViews(View contentView);

    /**
     * 可获取焦点，点击外部关闭；子类先调用super再设置动画和关闭监听
     */
    protected void setupWindow() {
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
