/*
 * Drives a phone-plus-code password reset. sendVerificationCode requests a code for a mobile
 * number and keeps the code from the response. resetPassword later compares the user's code with
 * that stored value before calling ParentApi.findParentPassword. So a code request must succeed
 * before resetPassword can proceed, and each new request first clears the previous code.
 */
package com.solrolor.renteto_parents.ui.enter.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.FindParentPwdParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.FindParentPwdResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.common.utils.PhoneUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.enter.view.VerificationCodeView;
import com.solrolor.renteto_parents.utils.ValidationUtils;

public class VerificationCodePresenter extends BasePresenter<VerificationCodeView> {
    /**
     * The code from the last successful request. It is null before any request and reset to null
     * when a new one starts; resetPassword refuses to continue while it is empty.
     */
    private String verificationCode;

    public void sendVerificationCode(String phoneNumber) {
        // Invalid numbers are split into empty, which has its own toast, and malformed. No request
        // is made in either case.
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            if (TextUtils.isEmpty(phoneNumber)) {
                getView().showToast(R.string.toast_empty_phone);
            } else {
                getView().showToast(R.string.toast_error_phone);
            }
        } else {
            // Clearing first means a code from an earlier request cannot be matched while a new
            // one is in flight or after it fails.
            verificationCode = null;
            getView().showLoading(R.string.toast_getting);
            addSubscription(
                    ParentApi.getVerificationCode(
                            new VerificationCodeParams.Builder()
                                    .phone(phoneNumber)
                                    .build()
                    )
                            .subscribe(new MessageCallback<VerificationCodeResponse>() {
                                @Override
                                public void onFailure(String msg) {
                                    super.onFailure(msg);
                                }

                                @Override
                                public void onSuccess(VerificationCodeResponse response) {
                                    // In order, the code is stored, shown in the view and
                                    // announced by toast, and then the countdown is started.
                                    verificationCode = response.result.code;
                                    getView().showVerificationCode(verificationCode);
                                    getView().showToast(R.string.toast_verification_code_loaded);
                                    getView().startCountdown();
                                }
                            })
            );
        }
    }

    public void resetPassword(String phoneNumber, String verifyCode, String password) {
        // The checks run in order and stop at the first failure: phone, stored code present,
        // entered code present, password format, then equality. For example, a wrong code with a
        // valid password reaches the last test and shows the wrong-code toast.
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            if (TextUtils.isEmpty(phoneNumber)) {
                getView().showToast(R.string.toast_empty_phone);
            } else {
                getView().showToast(R.string.toast_error_phone);
            }
        } else if (TextUtils.isEmpty(verificationCode)) {
            getView().showToast(R.string.toast_error_verification_code_not_found);
        } else if (TextUtils.isEmpty(verifyCode)) {
            getView().showToast(R.string.toast_empty_verification_code);
        } else if (!ValidationUtils.isValidPassword(password)) {
            if (TextUtils.isEmpty(password)) {
                getView().showToast(R.string.toast_empty_password);
            } else {
                getView().showToast(R.string.toast_error_password_format);
            }
        } else if (!verifyCode.equals(verificationCode)) {
            getView().showToast(R.string.toast_error_verification_code);
        } else {
            // The request is sent only after every check passes, with the phone, password and
            // entered code. Success shows a toast and finishes the host activity.
            getView().showLoading(R.string.toast_setting);
            addSubscription(
                    ParentApi.findParentPassword(
                            new FindParentPwdParams.Builder()
                                    .phone(phoneNumber)
                                    .password(password)
                                    .verifyCode(verifyCode)
                                    .build())
                            .subscribe(new MessageCallback<FindParentPwdResponse>() {
                                @Override
                                public void onSuccess(FindParentPwdResponse response) {
                                    getView().showToast(R.string.toast_setting_pwd_success);
                                    getView().getHostActivity().finish();
                                }
                            })
            );
        }
    }

}
