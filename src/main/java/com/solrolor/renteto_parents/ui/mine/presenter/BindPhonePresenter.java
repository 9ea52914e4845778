/*
 * Validates a phone number, asks the API for a verification code, keeps the returned code in a
 * field, and later compares user input with that stored code before opening the phone-modification
 * screen. sendVerificationCode must succeed before bindPhone can pass, because bindPhone rejects
 * every attempt while the stored code is null. Each request's subscription is handed to the base
 * presenter through addSubscription.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.activity.ModifyPhoneBindActivity;
import com.solrolor.renteto_parents.ui.mine.view.CodeView;

import rx.Subscription;

public class BindPhonePresenter extends BasePresenter<CodeView> {
    /**
     * Code from the last successful request. It is null until one arrives and is reset to null
     * when a new request starts, so input is never matched against an older code.
     */
    private String verificationCode;

    public void sendVerificationCode(String phone) {
        //执行获取校验码逻辑
        if (!AppInfoUtils.isPhoneNumber(phone)) {
            // Inside the rejected branch, an empty string gets its own message and any other
            // rejected value gets the format-error message. Both end by hiding loading.
            if (TextUtils.isEmpty(phone)) {
                getView().showToastResId(R.string.toast_empty_phone);
            } else {
                getView().showToastResId(R.string.toast_error_phone);
            }
            getView().hideLoading();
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
                public void onSuccess(VerificationCodeResponse verificationCodeResponse) {
                    // Stored before the view is told, so bindPhone can match against it as soon as
                    // the countdown starts.
                    verificationCode = verificationCodeResponse.result.code;
                    getView().showError(verificationCode);
                    getView().showToastResId(R.string.toast_verification_code_loaded);
                    // The countdown starts only on success. Failures go to MessageCallback's
                    // handlers, which this subclass does not override.
                    getView().startCountdown();
                }
            });
            addSubscription(subscription);
        }
    }

    /**
     * Checks run in order and the first one that fails decides the outcome: empty phone, rejected
     * phone, no code fetched yet, empty code, then mismatched code. Example: after a request
     * stored "1234", input "1243" reaches the mismatch branch and shows the retry view, while
     * "1234" opens ModifyPhoneBindActivity.
     */
    public void bindPhone(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            getView().showToastResId(R.string.emptyMobilePhone);
            getView().hideLoading();
        } else if (!AppInfoUtils.isPhoneNumber(phone) && !phone.equals(UserSession.getPhone())) {
            getView().showToastResId(R.string.errorMobilePhone);
            getView().hideLoading();
        } else if (verificationCode == null) {
            getView().showToastResId(R.string.unGetVerifyCode);
        } else if (TextUtils.isEmpty(code)) {
            getView().showToastResId(R.string.emptyVerifyCode);
            getView().showRetry();
        } else if (!verificationCode.equals(code)) {
            getView().showToastResId(R.string.errorVerifyCode);
            getView().showRetry();
        } else {
            ModifyPhoneBindActivity.startActivity(getView().getActivity());
            // Finishing after the new screen starts keeps back navigation from returning here.
            getView().getActivity().finish();
        }
    }
}
