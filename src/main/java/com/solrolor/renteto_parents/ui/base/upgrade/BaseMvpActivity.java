/*
 * Base activity for MVP screens whose onCreate runs shared setup in a fixed order. It registers
 * with ActivityStack, sets the subclass layout, binds ButterKnife, wires an optional toolbar,
 * tints the status bar and calls initViews. It also keeps Rx subscriptions for release in
 * onDestroy and reports resume and pause to MobclickAgent. Toasts and a progress dialog serve the
 * TitledView methods, and touch dispatch can hide the soft keyboard on a tap. Subclasses supply
 * getLayoutId and initViews and may override the boolean hooks.
 */
package com.solrolor.renteto_parents.ui.base.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.renteto.parents.common.framework.MvpActivity;
import com.renteto.parents.common.util.ActivityStack;
import com.renteto.parents.common.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.KeyboardUtils;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;
import com.solrolor.renteto_parents.utils.StatusBarUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Description: 这是一个拥有MVP结构的Activity，MVP结构在{@code com.renteto.parents.common}中已经制定好
 * 这个类主要是免去一些样板代码，让其专注于实现业务，包括注册和解绑ButterKnife，初始化Toolbar，
 * 设置状态栏以及View的初始化
 */
public abstract class BaseMvpActivity<V extends TitledView, P extends BasePresenter<V>>
        extends MvpActivity<V, P> implements TitledView {
    protected Toolbar toolbar;
    /**
     * Created on demand by addSubscription and unsubscribed as a whole in onDestroy.
     */
    private CompositeSubscription subscriptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        setContentView(getLayoutId());
        // Binding must follow setContentView because ButterKnife looks its views up in the layout
        // just set.
        if (shouldBindButterKnife()) {
            ButterKnife.bind(this);
        }

        // The toolbar is optional: without a view with id toolbar, setupToolbar is skipped and the
        // field stays null.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            //如果配置了Toolbar
            setupToolbar();
        }

        //如果使用亮色的状态栏
        if (useLightStatusBar()) {
            if (StatusBarUtils.setStatusBarDarkMode(this, true)) {
                StatusBarUtils.setStatusBarColor(this, R.color.white);
            }
        }

        // Runs last so subclasses see bound views and a configured toolbar.
        initViews();
    }

    /**
     * @return 当前页面的名称
     */
    @Override
    public String getPageName() {
        return null;
    }

    /**
     * @return 是否绑定视图
     */
    protected boolean shouldBindButterKnife() {
        return true;
    }

    /**
     * 将当前Activity加入Activity栈
     */
    protected void registerEventBus() {
        // Adds this activity to ActivityStack, which showToast later checks; onResume adds it
        // again each time the screen returns.
        ActivityStack.getInstance().add(this);
    }

    /**
     * @return 子类返回对应的布局资源
     */
    protected abstract
    @LayoutRes
    int getLayoutId();

    /**
     * 具体的初始化界面
     */
    protected abstract void initViews();

    /**
     * @return 是否使用亮色的状态栏
     */
    protected boolean useLightStatusBar() {
        return true;
    }

    /**
     * 配置{@code Toolbar}
     */
    protected void setupToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationBack();
            }
        });
    }

    /**
     * Toolbar的默认返回逻辑
     */
    protected void onNavigationBack() {
        finish();
    }

    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ActivityStack.getInstance().add(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityStack.getInstance().bringToFront(this);
    }

    @Override
    public void showToast(@NonNull String message) {
        // Toasts appear only while this is ActivityStack's current activity, so calls arriving for
        // a screen in the background are dropped.
        if (ActivityStack.getInstance().current() == this) {
            ToastUtils.show(message);
        }
    }

    @Override
    public void showToastResId(@StringRes int stringRes) {
        if (ActivityStack.getInstance().current() == this) {
            ToastUtils.show(stringRes);
        }
    }

    @Override
    public void showLoading() {
        // showLoading and showProgress open the same dialog, and hideProgress and dismissLoading
        // both close it.
        ProgressDialogUtils.show(getActivity());
    }

    @Override
    public void showProgress() {
        ProgressDialogUtils.show(getActivity());
    }

    @Override
    public void hideProgress() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void showLoadingWithResId(@StringRes int stringRes) {
        ProgressDialogUtils.showWithMessage(getActivity(), stringRes);
    }

    @Override
    public void dismissLoading() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean ret;
        // On a finger-down, KeyboardUtils may hide the keyboard and, when it reports true,
        // onTouchOutside is called; the event then goes through normal dispatch either way, so the
        // keyboard check never consumes it.
        if (event.getAction() == MotionEvent.ACTION_DOWN && shouldHideKeyboardOnTouch()) {
            if (KeyboardUtils.hideKeyboardOnTouch(getActivity(), event))
                onTouchOutside();
            ret = super.dispatchTouchEvent(event);
        } else {
            // Same path as Activity.dispatchTouchEvent, which calls onUserInteraction() only for
            // ACTION_DOWN.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onUserInteraction();
            }
            Window win = getWindow();
            if (win.superDispatchTouchEvent(event)) {
                ret = true;
            } else {
                ret = onTouchEvent(event);
            }
        }
        return ret;
    }

    /**
     * @return 点击外部是否应该隐藏键盘
     */
    protected boolean shouldHideKeyboardOnTouch() {
        return true;
    }

    /**
     * 点击外部会触发的事件
     */
    protected void onTouchOutside() {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same hook as onCreate, so unbind runs only for an activity that was bound.
        if (shouldBindButterKnife()) {
            ButterKnife.unbind(this);
        }
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        // Removed last so ActivityStack no longer treats this activity as current.
        ActivityStack.getInstance().remove(this);
    }
}
