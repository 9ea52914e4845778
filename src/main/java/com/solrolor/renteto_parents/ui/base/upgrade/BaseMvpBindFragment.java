/*
 * Base for lazily created MVP fragments. When MvpLazyFragment reaches onCreateViewLazy, it sets
 * the subclass layout, binds ButterKnife to that content view and calls initData.
 * onDestroyViewLazy undoes the binding and releases every Rx subscription added since. Toasts here
 * are shown without checking which activity is current.
 */
package com.solrolor.renteto_parents.ui.base.upgrade;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import butterknife.ButterKnife;

import com.renteto.parents.common.framework.MvpLazyFragment;
import com.renteto.parents.common.util.ToastUtils;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Description: 这是一个拥有MVP结构并支持懒加载的Fragment，MVP结构在{@code com.renteto.parents.common}中已经制定好
 * 这个类主要是免去一些样板代码，包括ButterKnife的绑定和解绑以及订阅关系的管理，
 * 数据的初始化放到{@code initData}中进行
 */
public abstract class BaseMvpBindFragment<V extends TitledView, P extends BasePresenter<V>>
        extends MvpLazyFragment<V, P>
        implements TitledView {
    private CompositeSubscription subscriptions;

    /**
     * 当前Fragment的Name
     */
    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 这个可以理解为view创建的地方
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Order matters: ButterKnife needs the content view in place, and initData runs after
        // binding so it can use the bound views.
        setContentView(getLayoutId());

        ButterKnife.bind(this, getContentView());

        initData(savedInstanceState);
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract int getLayoutId();


    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showToastResId(@StringRes int stringRes) {
        ToastUtils.show(stringRes);
    }

    @Override
    public void showLoading() {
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

    /**
     * The composite is created on demand, so subscriptions added after a view teardown go into a
     * new one.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * 视图销毁时的回调方法
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        ButterKnife.unbind(this);
        //取消掉所有的订阅关系
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
            // Cleared because an unsubscribed CompositeSubscription unsubscribes anything later
            // added to it; the next addSubscription then starts a fresh composite.
            subscriptions = null;
        }
    }
}
