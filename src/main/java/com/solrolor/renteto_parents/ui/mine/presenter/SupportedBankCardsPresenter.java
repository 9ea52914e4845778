/*
 * Fetches the list of supported bank cards and shows it. A null or empty list goes to showError
 * instead. The failure, code-error and server-error overrides call only showLoading and do not
 * call super, so they replace the base handling entirely.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.response.SupportedBankCardResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.SupportedBankListView;

public class SupportedBankCardsPresenter extends BasePresenter<SupportedBankListView> {
    public void loadBankCards() {
        getView().showProgress();
        addSubscription(
                ApiDataRepository.getSupportedBankCards()
                        .subscribe(new MessageCallback<SupportedBankCardResponse>() {

                            @Override
                            public void onSuccess(SupportedBankCardResponse response) {
                                // The null test comes first, so size() is never called on null; a
                                // null list and an empty list both lead to showError.
                                if (response.result.data == null || response.result.data.size() == 0) {
                                    getView().showError();
                                } else {
                                    getView().showSupportedBankCards(response.result.data);
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                getView().showLoading();
                            }

                            @Override
                            public void onCodeError(String code, SupportedBankCardResponse response) {
                                getView().showLoading();
                            }

                            @Override
                            public void onServerError(String code, String msg) {
                                getView().showLoading();
                            }
                        })
        );
    }
}
