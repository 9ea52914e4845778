/*
 * Loads one top-up record by id through ApiDataRepository and shows the result of toTopUp() on the
 * returned detail. Only onSuccess is overridden, so every other outcome, including clearing the
 * loading shown at the start, is left to MessageCallback's defaults.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.TopUpDetailView;

public class TopUpDetailPresenter extends BasePresenter<TopUpDetailView> {

    public void loadTopUpDetail(String id) {
        getView().showLoadingWithResId(R.string.toast_loading);
        addSubscription(
                ApiDataRepository.getTopUpRecordDetail(id)
                        .subscribe(new MessageCallback<BalanceRecordDetailResponse>() {
                            @Override
                            public void onSuccess(BalanceRecordDetailResponse response) {
                                // The response type is the same BalanceRecordDetailResponse that
                                // the withdraw detail uses; toTopUp() produces the value
                                // showTopUpDetail takes.
                                getView().showTopUpDetail(response.result.data.toTopUp());
                            }
                        })
        );
    }
}
