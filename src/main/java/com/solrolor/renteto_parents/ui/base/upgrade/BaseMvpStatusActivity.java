/*
 * Base activity that places the subclass layout inside a StatusLayoutManager so the screen can
 * switch between content, loading, empty, error and network-error views. onCreate sets the shared
 * activity_base layout and builds the status layout into its LinearLayout. It then binds
 * ButterKnife, wires the optional ToolbarWrapper, calls initViews, tints the status bar and
 * finally calls initData. The screen starts in the loading state, and retry taps in the error or
 * empty views reach the subclass through onRetry. Like the plain MVP base, it also registers with
 * ActivityStack, reports to MobclickAgent and releases subscriptions in onDestroy.
 */
package com.solrolor.renteto_parents.ui.base.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.common.framework.MvpActivity;
import com.renteto.parents.common.util.ActivityStack;
import com.renteto.parents.common.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.manager.RetryListener;
import com.solrolor.renteto_parents.ui.base.manager.StatusChangeListener;
import com.solrolor.renteto_parents.ui.base.manager.StatusLayoutManager;
import com.solrolor.renteto_parents.utils.KeyboardUtils;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;
import com.solrolor.renteto_parents.utils.StatusBarUtils;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Description: 这是一个带有状态布局（无数据，错误，无网络）的Activity，结合了MVP结构和状态布局，
 * 这个类主要是免去一些样板代码，让其专注于实现业务，包括注册和解绑ButterKnife，初始化Toolbar，
 * 设置状态栏，数据的初始化以及View的初始化
 */
public abstract class BaseMvpStatusActivity<V extends TitledView, P extends BasePresenter<V>>
        extends MvpActivity<V, P> implements TitledView {
    protected ToolbarWrapper toolbar;
    /**
     * Built in initStatusLayout; subclasses switch states through it, for example calling
     * showContent once their data has arrived.
     */
    protected StatusLayoutManager statusLayoutManager;
    private CompositeSubscription subscriptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加入Activity栈
        registerEventBus();

        setContentView(R.layout.activity_base);

        //初始化状态布局
        initStatusLayout();

        // Binding follows initStatusLayout because the subclass layout is inflated only there, so
        // earlier binding would miss its views.
        if (shouldBindButterKnife()) {
            ButterKnife.bind(this);
        }

        // The toolbar view in activity_base must be a ToolbarWrapper for this cast; without one,
        // setupToolbar is skipped and setToolbarTitle and setToolbarVisible must not be called.
        toolbar = (ToolbarWrapper) findViewById(R.id.toolbar);
        if (toolbar != null) {
            //如果配置了Toolbar
            setupToolbar();
        }

        initViews();

        //如果使用亮色的状态栏
        if (useLightStatusBar()) {
            if (StatusBarUtils.setStatusBarDarkMode(this, true)) {
                StatusBarUtils.setStatusBarColor(this, R.color.white);
            }
        }

        // Runs last, after views are bound, so it can start loads whose callbacks move the status
        // layout out of loading.
        initData();
    }

    /**
     * @return 当前Activity的Name
     */
    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 设置默认的状态布局
     */
    protected void initStatusLayout() {
        // The container must already have at least one child, because the root view is inserted at
        // index 1 and ViewGroup.addView rejects an index past the child count.
        LinearLayout statusContainer = (LinearLayout) findViewById(R.id.main_rl);
        // The subclass layout becomes the content state and is inflated at once. R.id.button_try
        // overrides the per-state button ids, so the retry button in each empty, error and
        // network-error layout must use that id.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .setContentLayout(getLayoutId())
                .setEmptyDataLayout(R.layout.activity_emptydata)
                .setErrorLayout(R.layout.activity_error)
                .setLoadingLayout(R.layout.activity_loading)
                .setNetworkErrorLayout(R.layout.activity_networkerror)
                .setRetryButtonId(R.id.button_try)
                .setStatusListener(new StatusChangeListener() {
                    // Show and hide events are ignored; only retry taps are forwarded.
                    @Override
                    public void onShow(View changedView, int type) {

                    }

                    @Override
                    public void onHide(View changedView, int type) {

                    }
                })
                .setRetryListener(new RetryListener() {
                    @Override
                    public void onRetry() {
                        BaseMvpStatusActivity.this.onRetry();
                    }
                })
                .build();
        statusContainer.addView(statusLayoutManager.getRootView(), 1);
        // Starting in loading hides the content, so a subclass must call showContent or another
        // state before anything else appears.
        statusLayoutManager.showLoading();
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
        ActivityStack.getInstance().add(this);
    }

    /**
     * 初始化界面
     */
    protected abstract void initViews();

    /**
     * 状态布局中重试按钮的点击事件
     */
    protected abstract void onRetry();

    /**
     * 具体的数据初始化
     */
    protected abstract void initData();

    /**
     * @return 子类返回对应的布局资源
     */
    protected abstract @LayoutRes int getLayoutId();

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
        // Passing it to setSupportActionBar requires ToolbarWrapper to be a Toolbar; the
        // navigation icon routes to onNavigationBack.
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

    /**
     * 改变Toolbar标题
     */
    protected void setToolbarTitle(String title) {
        // Sets ToolbarWrapper's centered title rather than the action bar title.
        toolbar.setCenterTitle(title);
    }

    /**
     * 控制Toolbar的显示和隐藏
     */
    protected void setToolbarVisible(boolean visible) {
        if (visible) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置空布局的图标
     */
    public void setEmptyIcon(@DrawableRes int iconRes) {
        // Must be called before the empty state is first shown, since the icon is applied only
        // when the empty stub inflates.
        statusLayoutManager.setEmptyIcon(iconRes);
    }

    /**
     * 设置空布局的信息
     */
    public void setEmptyMessage(String message) {
        statusLayoutManager.setEmptyMessage(message);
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
        // Toasts reach the screen only while this is ActivityStack's current activity.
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
        // Opens the progress dialog, which is separate from statusLayoutManager.showLoading, the
        // call that swaps in the loading view inside the layout.
        ProgressDialogUtils.show(getActivity());
    }

    @Override
    public void showProgress() {
        ProgressDialogUtils.show(getActivity());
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
        // On a finger-down the keyboard may be hidden and onTouchOutside called, but the event
        // still goes through normal dispatch.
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
        // Unbinds under the same hook that decided whether onCreate bound the views.
        if (shouldBindButterKnife()) {
            ButterKnife.unbind(this);
        }
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        ActivityStack.getInstance().remove(this);
    }
}
