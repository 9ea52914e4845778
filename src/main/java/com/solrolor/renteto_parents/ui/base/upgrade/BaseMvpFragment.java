/*
 * Base for MVP fragments that inflates the subclass layout in onCreateView and binds ButterKnife
 * in onViewCreated. In onDestroyView it unbinds and unsubscribes every Rx subscription added
 * during that view's life. The TitledView methods show toasts directly and open or close a
 * progress dialog for the host activity.
 */
package com.solrolor.renteto_parents.ui.base.upgrade;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renteto.parents.common.framework.MvpFragment;
import com.renteto.parents.common.util.ToastUtils;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Description: 这是一个拥有MVP结构的Fragment，MVP结构在{@code com.renteto.parents.common}中已经制定好
 * 这个类主要是免去一些样板代码，包括布局的加载，ButterKnife的绑定和解绑以及订阅关系的管理
 */
public abstract class BaseMvpFragment<V extends TitledView, P extends BasePresenter<V>>
        extends MvpFragment<V, P> implements TitledView {
    private CompositeSubscription subscriptions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract @LayoutRes int getLayoutId();

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding per view, with the unbind in onDestroyView, means a fragment whose view is
        // recreated binds again to the new view.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        //取消掉所有的订阅关系
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
            // Nulled so a recreated view gets a new composite, since an unsubscribed one would
            // unsubscribe new additions at once.
            subscriptions = null;
        }
    }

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
     * Subscriptions added while no view exists are still held and released at the next
     * onDestroyView.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }
}
