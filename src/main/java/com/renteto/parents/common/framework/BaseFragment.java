package com.renteto.parents.common.framework;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renteto.parents.common.util.ToastUtils;

/**
 * 管理内容视图的MVP Fragment：子类在onViewCreated(Bundle)中调用setContentView，视图销毁时调用release
 */
public abstract class BaseFragment<V extends BaseView, P extends Presenter<V>> extends Fragment implements BaseView {
    protected P presenter;
    private FrameLayout container;
    private View contentView;
    private final LoadingDialog loadingDialog = new LoadingDialog();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        onViewCreated(savedInstanceState);
        return container;
    }

    /**
     * 视图创建的地方，需要调用setContentView
     */
    protected void onViewCreated(Bundle savedInstanceState) {
    }

    public void setContentView(View view) {
        contentView = view;
        container.removeAllViews();
        container.addView(view);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 视图销毁时释放持有的资源
     */
    public void release() {
    }

    @Override
    public void onDestroyView() {
        release();
        contentView = null;
        container = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        loadingDialog.dismiss();
        if (presenter != null) {
            presenter.detachView();
            if (presenter instanceof BasePresenter) {
                ((BasePresenter) presenter).onDestroy();
            }
        }
        super.onDestroy();
    }

    protected P createPresenter() {
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.show(resId);
    }

    @Override
    public void showToastResId(int resId) {
        showToast(resId);
    }

    @Override
    public void toast(String message) {
        showToast(message);
    }

    @Override
    public void toast(int resId) {
        showToast(resId);
    }

    @Override
    public void showProgress() {
        loadingDialog.show(getActivity(), null);
    }

    @Override
    public void showProgress(int resId) {
        loadingDialog.show(getActivity(), getString(resId));
    }

    @Override
    public void dismissProgress() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void showLoading(int resId) {
        showProgress(resId);
    }

    @Override
    public void showLoadingWithResId(int resId) {
        showProgress(resId);
    }

    @Override
    public void showLoadingMessage(int resId) {
        showProgress(resId);
    }

    @Override
    public void showProgressDialog(int resId) {
        showProgress(resId);
    }

    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public Activity getViewContext() {
        return getActivity();
    }
}
