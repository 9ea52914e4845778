package com.renteto.parents.common.framework;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renteto.parents.common.util.ToastUtils;

/**
 * MVP结构的Activity：onCreate中创建Presenter并绑定View，onDestroy中解绑
 */
public abstract class MvpActivity<V extends BaseView, P extends Presenter<V>> extends AppCompatActivity implements BaseView {
    protected P presenter;
    private final LoadingDialog loadingDialog = new LoadingDialog();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = obtainPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        loadingDialog.dismiss();
        if (presenter != null) {
            presenter.detachView();
            if (presenter instanceof BasePresenter) {
                ((BasePresenter) presenter).onDestroy();
            }
        }
        super.onDestroy();
    }

    /**
     * 依次取第一个不为null的创建方法的结果
     */
    private P obtainPresenter() {
        P p = createPresenter();
        if (p == null) p = initPresenter();
        if (p == null) p = providePresenter();
        if (p == null) p = buildPresenter();
        if (p == null) p = getPresenter();
        return p;
    }

    protected P createPresenter() {
        return null;
    }

    protected P initPresenter() {
        return null;
    }

    protected P providePresenter() {
        return null;
    }

    protected P buildPresenter() {
        return null;
    }

    protected P getPresenter() {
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
        showToastResId(resId);
    }

    @Override
    public void showToastResId(int resId) {
        ToastUtils.show(resId);
    }

    @Override
    public void toast(String message) {
        showToast(message);
    }

    @Override
    public void toast(int resId) {
        showToastResId(resId);
    }

    @Override
    public void showLoading() {
        loadingDialog.show(this, null);
    }

    @Override
    public void showLoadingWithResId(int resId) {
        loadingDialog.show(this, getString(resId));
    }

    @Override
    public void showLoading(int resId) {
        showLoadingWithResId(resId);
    }

    @Override
    public void showLoadingMessage(int resId) {
        showLoadingWithResId(resId);
    }

    @Override
    public void showProgress(int resId) {
        showLoadingWithResId(resId);
    }

    @Override
    public void showProgressDialog(int resId) {
        showLoadingWithResId(resId);
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    public Activity getActivityContext() {
        return this;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public Activity getViewContext() {
        return this;
    }
}
