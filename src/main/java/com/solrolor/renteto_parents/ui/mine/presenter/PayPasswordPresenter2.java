/*
 * Sends a pay-password change made of phone, verification code, session parent ID and new
 * password. ModifyPayPwdAction, built with the view's page count, runs on each response before the
 * subscriber sees it. On success it shows a toast chosen by page count and finishes the activity.
 * On failure it runs the base handling, then shows content.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.subscriber.action.ModifyPayPwdAction;
import com.renteto.parents.api.params.ModifyPayPwdParams;
import com.renteto.parents.api.response.ModifyPayPwdResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.PageCountView;

import rx.Subscription;

public class PayPasswordPresenter2 extends BasePresenter<PageCountView> {
    public void modifyPayPassword(String phone, String verityCode, String payPassword) {
        getView().showLoading();
        Subscription modify = ParentApi.modifyPayPassword(new ModifyPayPwdParams.Builder()
                .phone(phone)
                .verifyCode(verityCode)
                .parentId(UserSession.getId())
                .payPassword(payPassword)
                .build()
        )
                .doOnNext(new ModifyPayPwdAction(getView().getPageCount()))
                .subscribe(new MessageCallback<ModifyPayPwdResponse>() {
                    @Override
                    public void onSuccess(ModifyPayPwdResponse response) {
                        // Page count 4 shows the set-password message and 5 shows the
                        // modify-password message. Any other value shows no toast, but the
                        // activity still finishes.
                        switch (getView().getPageCount()) {
                            case 4:
                                getView().showToastResId(R.string.text_setting_pay_pwd_success);
                                break;
                            case 5:
                                getView().showToastResId(R.string.text_modify_pay_pwd_success);
                                break;
                        }
                        getView().getActivity().finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // Runs after the base failure handling so the view leaves its loading
                        // state. The server-error path does the same.
                        getView().showContent();
                    }

                    @Override
                    public void onServerError(String errorCode, String errorMsg) {
                        super.onServerError(errorCode, errorMsg);
                        getView().showContent();
                    }
                });
        addSubscription(modify);
    }
}
