/*
 * Backs the withdrawal screen with three independent requests, each added through addSubscription.
 * loadBalance shows the session parent's balances. loadBankCards shows the saved cards. withDraw
 * submits an application with a pay password, a card id and an amount. A successful application
 * opens the result activity and finishes the current one. A code error shows a message, picking
 * result.msg first, then code_user_msg, then a fixed toast.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ParentAccountParams;
import com.renteto.parents.api.params.WithDrawApplyParams;
import com.renteto.parents.api.response.BankCardsResponse;
import com.renteto.parents.api.response.ParentAccountResponse;
import com.renteto.parents.api.response.WithDrawApplyResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.activity.WithDrawApplyResultActivity;
import com.solrolor.renteto_parents.ui.mine.view.BankCardView;

public class WithDrawPresenter extends BasePresenter<BankCardView> {

    public void loadBalance() {
        ParentAccountParams params = new ParentAccountParams.Builder()
                .parentId(UserSession.getId()).build();
        addSubscription(
                ParentApi.getParentAccount(params)
                        .subscribe(new MessageCallback<ParentAccountResponse>() {
                            @Override
                            public void onSuccess(ParentAccountResponse response) {
                                getView().showBalance(response.result.data.balances);
                            }

                            // This override and onServerError have empty bodies, so when loading
                            // the balance fails, nothing is shown and the displayed balance stays
                            // as it was.
                            @Override
                            public void onFailure(String msg) {

                            }

                            @Override
                            public void onServerError(String code, String msg) {

                            }
                        })
        );
    }

    public void loadBankCards() {
        addSubscription(
                ApiDataRepository.getBankCards()
                        .subscribe(new MessageCallback<BankCardsResponse>() {
                            @Override
                            public void onSuccess(BankCardsResponse response) {
                                // response.result.data is passed as is, with no null or emptiness
                                // check.
                                getView().showBankCards(response.result.data);
                            }
                        })
        );
    }

    /**
     * The parameter order (password, card id, amount) differs from the builder call order; total
     * is sent unchanged as the money string.
     */
    public void withDraw(String payPassword, String bankCardId, String total) {
        getView().showLoading();
        WithDrawApplyParams params = new WithDrawApplyParams.Builder()
                .parentId(UserSession.getId())
                .bankCardId(bankCardId)
                .money(total)
                .payPassword(payPassword).build();
        addSubscription(
                ParentApi.applyWithdraw(params)
                        .subscribe(new MessageCallback<WithDrawApplyResponse>() {
                            @Override
                            public void onSuccess(WithDrawApplyResponse response) {
                                // The result activity starts from the current activity, which is
                                // then finished, leaving the result screen in place of this one.
                                WithDrawApplyResultActivity.start(getView().getActivity());
                                getView().getActivity().finish();
                            }

                            // The empty body means a server error on the application runs no base
                            // handling and shows nothing from this presenter.
                            @Override
                            public void onServerError(String code, String msg) {

                            }

                            @Override
                            public void onCodeError(String code, WithDrawApplyResponse response) {
                                // Reading response.result.msg throws, for example with a
                                // NullPointerException when result is null, and control then falls
                                // to the catch. There, an empty code_user_msg gives the fixed
                                // failure toast. Otherwise super.onServerError runs with that
                                // message, which skips this class's empty onServerError override
                                // and uses the base handling.
                                try {
                                    getView().showMessage(response.result.msg);
                                } catch (Exception e) {
                                    if (TextUtils.isEmpty(response.code_user_msg)) {
                                        getView().showToastResId(R.string.toast_with_draw_fail);
                                    } else {
                                        super.onServerError(code, response.code_user_msg);
                                    }
                                }
                            }
                        })
        );
    }
}
