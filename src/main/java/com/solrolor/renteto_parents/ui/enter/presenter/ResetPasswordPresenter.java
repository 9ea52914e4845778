/*
 * Sets a new password for a phone. It checks the password with ValidationUtils, picks the loading
 * text from the view's find type, and sends the password request, which always carries type "1".
 * On success it chooses the toast by the same find type and asks the view to finish with the
 * phone.
 */
package com.solrolor.renteto_parents.ui.enter.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.FindParentPwdParams;
import com.renteto.parents.api.response.FindParentPwdResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.enter.view.ForgetPwdStep2View;
import com.solrolor.renteto_parents.utils.ValidationUtils;

public class ResetPasswordPresenter extends BasePresenter<ForgetPwdStep2View> {

    /**
     * An empty password gets focus and an empty-password toast. A non-empty password that fails
     * the format check gets only a format toast. The phone is sent as given and is not validated
     * here.
     */
    public void resetPassword(final String phone, final String password) {
        if (!ValidationUtils.isValidPassword(password)) {
            if (TextUtils.isEmpty(password)) {
                getView().focusPassword();
                getView().showToastResId(R.string.toast_empty_password);
            } else {
                getView().showToastResId(R.string.toast_error_password_format);
            }
        } else {
            if (getView().getFindType() == 1) {
                getView().showLoadingWithResId(R.string.toast_finding);
            } else {
                getView().showLoadingWithResId(R.string.toast_setting);
            }
            addSubscription(
                    ParentApi.findParentPassword(new FindParentPwdParams.Builder()
                            .phone(phone)
                            .password(password)
                            .type("1").build())
                            .subscribe(new MessageCallback<FindParentPwdResponse>() {
                                @Override
                                public void onSuccess(FindParentPwdResponse response) {
                                    getView().showToastResId(getView().getFindType() == 1 ? R.string.toast_found_pwd_success : R.string.toast_setting_pwd_success);
                                    getView().finishWithPhone();
                                }
                            })
            );
        }
    }
}
