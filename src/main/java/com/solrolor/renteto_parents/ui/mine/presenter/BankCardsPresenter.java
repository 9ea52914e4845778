/*
 * Loads the current user's bank cards through ApiDataRepository and hands them to a
 * BankCardListView. It switches to the view's error state when the total count is zero, and
 * refresh simply repeats the load.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.response.BankCardsResponse;
import com.renteto.parents.common.util.AmountUtils;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.BankCardListView;

/**
 * 我的银行卡Presenter
 */
public class BankCardsPresenter extends BasePresenter<BankCardListView> {

    public void loadBankCards() {
        addSubscription(ApiDataRepository.getBankCards()
                .subscribe(new MessageCallback<BankCardsResponse>() {

                    @Override
                    public void onSuccess(BankCardsResponse response) {
                        // total is parsed with AmountUtils.parseCount, and a count of zero shows
                        // the error state instead of a list.
                        if (AmountUtils.parseCount(response.result.total) == 0) {
                            getView().showError();
                        } else {
                            getView().showBankCards(response.result.data);
                        }
                    }

                    // Exceptions and failures only hide the loading state; they do not show an
                    // error.
                    @Override
                    public void onException() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().hideLoading();
                    }
                })
        );


    }


    public void refresh() {
        loadBankCards();
    }
}
