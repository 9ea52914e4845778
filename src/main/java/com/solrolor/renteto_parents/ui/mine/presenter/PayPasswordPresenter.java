/*
 * Verifies the current user's pay password with the server. On success it opens
 * ModifyPhoneBindActivity and finishes the current activity; otherwise it hides the loading
 * message and shows an error.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.VerifyPayPwdParams;
import com.renteto.parents.api.response.VerifyPayPwdResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.activity.ModifyPhoneBindActivity;
import com.solrolor.renteto_parents.ui.mine.view.AvatarView;

/**
 * 支付密码Presenter
 */
public class PayPasswordPresenter extends BasePresenter<AvatarView> {


    public void verifyPayPassword(String value) {
        getView().showLoadingWithResId(R.string.text_verify_pay_pwd_ing);
        addSubscription(ParentApi.verifyPayPassword(new VerifyPayPwdParams.Builder()
                .parentId(UserSession.getId())
                .payPassword(value)
                .build()
        ).subscribe(new MessageCallback<VerifyPayPwdResponse>() {
            @Override
            public void onSuccess(VerifyPayPwdResponse response) {
                ModifyPhoneBindActivity.startActivity(getView().getActivity());
                getView().getActivity().finish();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                getView().hideLoading();
            }

            // Left empty, so server errors get no handling here. onCodeError reaches the base
            // handling directly through super.onServerError.
            @Override
            public void onServerError(String code, String msg) {

            }

            @Override
            public void onCodeError(String code, VerifyPayPwdResponse response) {
                getView().hideLoading();
                // The result's own message is used when present. Otherwise code_user_msg goes to
                // the base onServerError, bypassing this class's empty override.
                if (response.result != null && !TextUtils.isEmpty(response.result.msg)) {
                    getView().showError(response.result.msg);
                } else {
                    super.onServerError(code, response.code_user_msg);
                }
            }
        }));
    }


}
