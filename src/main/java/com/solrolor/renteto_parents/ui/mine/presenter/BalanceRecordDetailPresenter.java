/*
 * Loads one balance record's detail by id and passes the response's result to the view. The
 * request always carries type "4" with the given record id. The MessageCallback overrides adjust
 * the view's loading state at request start, on failure and on server error.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.BalanceRecordDetailParams;
import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.BalanceDetailView;

public class BalanceRecordDetailPresenter extends BasePresenter<BalanceDetailView> {

    /**
     * The id is sent as recordId. The type value "4" is fixed here and does not depend on the id.
     */
    public void loadRecordDetail(String id) {
        getView().showLoading();
        BalanceRecordDetailParams detailParams = new BalanceRecordDetailParams.Builder()
                .type("4")
                .recordId(id).build();
        addSubscription(
                ParentApi.getBalanceRecordDetail(detailParams)
                        .subscribe(new MessageCallback<BalanceRecordDetailResponse>() {
                            @Override
                            public void onRequestStart() {
                                super.onRequestStart();
                                getView().dismissLoading();
                            }

                            @Override
                            public void onSuccess(BalanceRecordDetailResponse response) {
                                // response.result is forwarded as is, with no null or emptiness
                                // check in this presenter.
                                getView().showBalanceDetail(response.result);
                            }

                            @Override
                            public void onServerError(String code, String msg) {
                                super.onServerError(code, msg);
                                getView().showLoading();
                            }

                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(msg);
                                getView().dismissLoading();
                            }
                        })
        );
    }
}
