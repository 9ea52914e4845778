/*
 * Validates a new password and its confirmation, then sends the password with the phone number to
 * ParentApi.findParentPassword. The checks run in a fixed order, and only the first failure is
 * reported, as a toast.
 */
package com.solrolor.renteto_parents.ui.enter.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.FindParentPwdParams;
import com.renteto.parents.api.response.FindParentPwdResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.enter.view.PasswordInputView;
import com.solrolor.renteto_parents.utils.ValidationUtils;

public class SetPasswordPresenter2 extends BasePresenter<PasswordInputView> {
    /**
     * Holds the password accepted by submit so resetPassword can build the request; it is set just
     * before that call.
     */
    private String password;


    public void submit(String phone, String password, String confirmPassword) {


        // Order matters: the format check comes first, with an empty password getting focus and
        // its own message. Then come an empty confirmation and then a mismatch. For example, a
        // valid password with an empty confirmation focuses the confirmation field and never
        // reaches the equality test.
        if (!ValidationUtils.isValidPassword(password)) {
            if (TextUtils.isEmpty(password)) {
                getView().focusPassword();
                getView().showToast(R.string.toast_empty_password);
            } else {
                getView().showToast(R.string.toast_error_password_format);
            }
        } else if (TextUtils.isEmpty(confirmPassword)) {
            getView().focusConfirmPassword();
            getView().showToast(R.string.toast_password_confirm_pwd_empty);
        } else if (!password.equals(confirmPassword)) {
            getView().showToast(R.string.toast_password_confirm_pwd_not_equals);
        } else {
            this.password = password;
            resetPassword(phone);
        }
    }

    private void resetPassword(String phone) {
        // Shows loading before the request, which is sent with type "1". On success it toasts and
        // calls onResetSuccess; failures are left to MessageCallback.
        getView().showLoading(R.string.toast_setting);
        addSubscription(
                ParentApi.findParentPassword(
                        new FindParentPwdParams.Builder()
                                .phone(phone)
                                .password(password)
                                .type("1")
                                .build())
                        .subscribe(new MessageCallback<FindParentPwdResponse>() {
                            @Override
                            public void onSuccess(FindParentPwdResponse response) {
                                getView().showToast(R.string.toast_setting_pwd_success);
                                getView().onResetSuccess();
                            }
                        })
        );
    }
}
