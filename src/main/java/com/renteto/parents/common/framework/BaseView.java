package com.renteto.parents.common.framework;

import android.app.Activity;

/**
 * MVP中的View，Presenter通过它操作界面
 */
public interface BaseView {
    /**
     * @return 当前页面的名称，默认为null
     */
    String getPageName();

    void showToast(String message);

    void showToast(int resId);

    void showToastResId(int resId);

    void toast(String message);

    void toast(int resId);

    /**
     * 显示不可取消的加载框
     */
    void showLoading();

    void showLoading(int resId);

    void showLoadingWithResId(int resId);

    void showLoadingMessage(int resId);

    void showProgress();

    void showProgress(int resId);

    void showProgressDialog();

    void showProgressDialog(int resId);

    void dismissLoading();

    void dismissProgress();

    void hideLoading();

    void hideProgress();

    Activity getActivity();

    Activity getHostActivity();

    Activity getContext();

    Activity getViewContext();
}
