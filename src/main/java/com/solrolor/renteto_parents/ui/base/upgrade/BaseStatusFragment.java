/*
 * Base fragment that wraps each subclass page in a shared frame with switchable loading, empty,
 * error and network error layouts, and answers toast and progress calls through shared utilities.
 * On view creation it inflates the frame, builds the status manager around the subclass layout,
 * binds views, and then hands off to initData. The status area starts on loading, so a subclass
 * must switch it once its data is ready. The retry button in the error layouts calls the subclass
 * onRetry.
 */
package com.solrolor.renteto_parents.ui.base.upgrade;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.common.framework.BaseFragment;
import com.renteto.parents.common.util.ToastUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.manager.RetryListener;
import com.solrolor.renteto_parents.ui.base.manager.StatusChangeListener;
import com.solrolor.renteto_parents.ui.base.manager.StatusLayoutManager;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * 基类fragment
 */

public abstract class BaseStatusFragment<V extends TitledView,P extends BasePresenter<V>> extends BaseFragment<V,P>implements TitledView{

    private View rootView;
    protected StatusLayoutManager statusLayoutManager;
    private CompositeSubscription subscriptions;

    @Override
    public String getPageName() {
        // Subclasses that need a page name must override this.
        return null;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The frame is inflated without a parent and becomes the content view before the status
        // area is built inside it.
        rootView = View.inflate(getContext(), R.layout.fragment_base, null);
        setContentView(rootView);
        initStatusLayout();
        // View binding and initData run after initStatusLayout, so subclasses can already use
        // statusLayoutManager when they load data.
        ButterKnife.bind(this, getContentView());
        initData(savedInstanceState);
    }


    /**
     *  初始化状态布局，并先显示加载中
     */
    protected void initStatusLayout() {
        // fragment_base must hold a LinearLayout with this id, or the cast fails.
        LinearLayout mainRl = (LinearLayout) rootView.findViewById(R.id.main_rl);
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .setContentLayout(getLayoutId())
                .setEmptyDataLayout(R.layout.activity_emptydata)
                .setErrorLayout(R.layout.activity_error)
                .setLoadingLayout(R.layout.activity_loading)
                .setNetworkErrorLayout(R.layout.activity_networkerror)
                .setRetryButtonId(R.id.button_try)
                .setStatusListener(new StatusChangeListener() {
                    @Override
                    public void onShow(View view, int status) {}
                    @Override
                    public void onHide(View v, int status) {}
                })
                .setRetryListener(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // The retry button calls the subclass's onRetry, which is expected to
                        // reload and set a new status.
                        BaseStatusFragment.this.onRetry();
                    }
                })
                .build();

        // Index 0 puts the status area first among the container's children.
        mainRl.addView(statusLayoutManager.getRootView(), 0);
        // Loading stays visible until a subclass calls another show method on statusLayoutManager.
        statusLayoutManager .showLoading();
    }

    protected abstract int getLayoutId();
    protected abstract void initData(Bundle savedInstanceState);
    protected abstract void onRetry();

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showToast(@StringRes int resId) {
        ToastUtils.show(resId);
    }

    @Override
    public void showProgress() {
        ProgressDialogUtils.show(getActivity());
    }

    @Override
    public void showProgress(@StringRes int messageResId) {
        ProgressDialogUtils.showWithMessage(getActivity(), messageResId);
    }

    @Override
    public void dismissProgress() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void release() {
        super.release();
        // Views are unbound after the superclass release runs.
        ButterKnife.unbind(this);
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

}
