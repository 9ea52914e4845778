/*
 * Handles changing the account phone. It requests a verification code for a new number, keeps the
 * returned code, and compares user input with it before sending the change request. Unlike the
 * binding flow, it refuses to send a code to the number already in the session. When the code
 * matches, it calls the modify-phone API and runs ModifyPhoneAction on each response before the
 * view clears its data.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.subscriber.action.ModifyPhoneAction;
import com.renteto.parents.api.params.ModifyPhoneParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.ModifyPhoneResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.PhoneView;
import com.solrolor.renteto_parents.utils.ValidationUtils;

import rx.Subscription;

public class ModifyPhonePresenter extends BasePresenter<PhoneView> {
    /**
     * Code from the last successful request. It is null before any request and is reset at the
     * start of each new one.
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
            getView().hideLoading();
        } else if (UserSession.getPhone().equals(phone)) {
            getView().showToastResId(R.string.toast_use_new_phone);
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
                    // Stored before the countdown starts, so modifyPhone can compare against it
                    // right away.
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
     * Checks run in order: empty phone, invalid phone (checked with ValidationUtils), no stored
     * code, empty input, mismatch. TextUtils.isEmpty treats a null or "" stored code the same.
     * Example: with "5678" stored, input "5678" builds ModifyPhoneParams, and "5679" only shows
     * the error toast.
     */
    public void modifyPhone(String phone, String verifyCode) {
        if (TextUtils.isEmpty(phone)) {
            getView().showToastResId(R.string.emptyMobilePhone);
        } else if (!ValidationUtils.isPhoneNumber(phone)) {
            getView().showToastResId(R.string.errorMobilePhone);
        } else if (TextUtils.isEmpty(verificationCode)) {
            getView().showToastResId(R.string.unGetVerifyCode);
        } else if (TextUtils.isEmpty(verifyCode)) {
            getView().showToastResId(R.string.emptyVerifyCode);
        } else if (!verificationCode.equals(verifyCode)) {
            getView().showToastResId(R.string.errorVerifyCode);
        } else {
            ModifyPhoneParams params = new ModifyPhoneParams.Builder()
                    .parentId(UserSession.getId())
                    .phone(phone)
                    .verifyCode(verifyCode)
                    .build();
            // doOnNext runs ModifyPhoneAction with the new phone on each response before it
            // reaches the subscriber's onSuccess.
            Subscription modify = ParentApi.modifyPhone(params)
                    .doOnNext(new ModifyPhoneAction(phone))
                    .subscribe(new MessageCallback<ModifyPhoneResponse>() {
                        @Override
                        public void onSuccess(ModifyPhoneResponse response) {
                            // clearData is called only on success. Failures use MessageCallback's
                            // defaults.
                            getView().clearData();
                        }
                    });
            addSubscription(modify);
        }
    }
}
