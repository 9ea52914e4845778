/*
 * Fetches a verification code for a phone and checks the typed code locally before telling the
 * view to go to the next step. On success the code and the phone it was sent to are stored
 * together, so verifyCode also rejects a correct code typed with a different phone.
 */
package com.solrolor.renteto_parents.ui.enter.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.enter.view.ForgetPwdStep1View;

public class VerifyCodePresenter extends BasePresenter<ForgetPwdStep1View> {

    /**
     * This field and verificationPhone are set together on success and cleared together when a new
     * request starts.
     */
    private String verificationCode;
    private String verificationPhone;

    public void requestVerificationCode(String phone) {
        if (!AppInfoUtils.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToastResId(R.string.toast_empty_phone);
            } else {
                getView().showToastResId(R.string.toast_error_phone);
            }
            // An invalid phone gets a toast and phone focus, and no request is sent.
            getView().focusPhone();
        } else {
            verificationCode = null;
            verificationPhone = null;
            getView().showLoadingWithResId(R.string.toast_getting);
            addSubscription(
                    ParentApi.getVerificationCode(new VerificationCodeParams.Builder().phone(phone).build())
                            .subscribe(new MessageCallback<VerificationCodeResponse>() {
                                @Override
                                public void onFailure(String msg) {
                                    super.onFailure(msg);
                                }

                                @Override
                                public void onSuccess(VerificationCodeResponse response) {
                                    verificationCode = response.result.code;
                                    verificationPhone = phone;
                                    getView().showToastResId(R.string.toast_verification_code_loaded);
                                    getView().startCountdown();
                                }
                            })
            );
        }

    }

    /**
     * The checks run in order: phone format, a fetched code, a non-empty typed code, then both the
     * code and the phone matching the stored pair. For example, if code '4321' was fetched for
     * phone A, typing '4321' after switching to phone B shows the wrong-code toast. No request is
     * sent here, and success only calls goNext.
     */
    public void verifyCode(String phone, String verifyCode) {
        if (!AppInfoUtils.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToastResId(R.string.toast_empty_phone);
            } else {
                getView().showToastResId(R.string.toast_error_phone);
            }
            getView().focusPhone();
        } else if (TextUtils.isEmpty(verificationCode)) {
            getView().showToastResId(R.string.toast_error_verification_code_not_found);
        } else if (TextUtils.isEmpty(verifyCode)) {
            getView().focusVerifyCode();
            getView().showToastResId(R.string.toast_empty_verification_code);
        } else if (!verifyCode.equals(verificationCode) || !phone.equals(verificationPhone)) {
            getView().showToastResId(R.string.toast_error_verification_code);
        } else {
            getView().goNext();
        }
    }
}
