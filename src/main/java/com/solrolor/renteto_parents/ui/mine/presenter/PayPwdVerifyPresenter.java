/*
 * Requests a verification code for a phone and checks user input against the stored code. It
 * reports the outcome through view callbacks: toasts for errors, showEmpty plus a toast for
 * missing input, and showMessage with the code on a match. It does not navigate; what happens
 * after a match is up to the view.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ReportView;

import rx.Subscription;

public class PayPwdVerifyPresenter extends BasePresenter<ReportView> {
    /**
     * Code from the last successful request. It is null until one arrives and is cleared whenever
     * a new request starts.
     */
    private String verificationCode;

    public void sendVerificationCode(String phone) {
        //执行获取校验码逻辑
        if (!AppInfoUtils.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToastResId(R.string.toast_empty_phone);
            } else {
                getView().showToastResId(R.string.toast_error_phone);
            }
            // This flow leaves the loading state with showContent rather than hideLoading.
            getView().showContent();
        } else {
            //清空上次的验证码
            verificationCode = null;
            getView().showLoadingWithResId(R.string.toast_getting);
            Subscription subscription = ParentApi.getVerificationCode(
                    new VerificationCodeParams.Builder()
                            .phone(phone)
                            .build()
            ).subscribe(new MessageCallback<VerificationCodeResponse>() {
                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                }

                @Override
                public void onSuccess(VerificationCodeResponse verificationCodeResponse) {
                    // Stored before the countdown starts, so checkVerificationCode can compare
                    // against it immediately.
                    verificationCode = verificationCodeResponse.result.code;
                    getView().showError(verificationCode);
                    getView().showToastResId(R.string.toast_verification_code_loaded);
                    getView().startCountdown();
                }
            });
            addSubscription(subscription);
        }
    }

    /**
     * The phone is validated again before any code check. With a valid phone, the order is: no
     * stored code, empty input, mismatch, match. Example: with "4321" stored, input "" calls
     * showEmpty and a toast, and "4321" reaches showMessage.
     */
    public void checkVerificationCode(String phone, String code) {
        if (!AppInfoUtils.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToastResId(R.string.toast_empty_phone);
            } else {
                getView().showToastResId(R.string.toast_error_phone);
            }
            getView().showContent();
        } else {
            //未获取验证码
            if (TextUtils.isEmpty(verificationCode)) {
                getView().showToastResId(R.string.toast_error_verification_code_not_found);
            }
            //未输入验证码
            else if (TextUtils.isEmpty(code)) {
                // Empty input also switches the view to its empty state before the toast.
                getView().showEmpty();
                getView().showToastResId(R.string.toast_empty_verification_code);
            }
            //验证码错误
            else if (!code.equals(verificationCode)) {
                getView().showToastResId(R.string.toast_error_verification_code);
            } else {
                // Only a matching code reaches the view, passed unchanged.
                getView().showMessage(code);
            }
        }
    }
}
