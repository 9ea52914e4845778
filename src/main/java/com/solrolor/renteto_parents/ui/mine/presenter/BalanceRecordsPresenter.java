/*
 * Fetches one page of a parent's balance records and hands the whole response to the view. A
 * server total of zero goes to showError instead of the list. readCache is not sent with the
 * request. It is only passed to showBalanceRecords and used to decide whether onServerError calls
 * showLoading.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.BalanceRecordsParams;
import com.renteto.parents.api.response.BalanceRecordsResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.BalanceRecordsView;

public class BalanceRecordsPresenter extends BasePresenter<BalanceRecordsView> {

    /**
     * pageSize and pageIndex are passed to pageInfo in that order.
     */
    public void loadRecords(String parentId, int pageSize, int pageIndex, boolean readCache) {
        getView().showLoading();
        BalanceRecordsParams params = new BalanceRecordsParams.Builder()
                .parentId(parentId)
                .pageInfo(pageSize, pageIndex).build();
        addSubscription(
                ParentApi.getWithdrawList(params)
                        .subscribe(new MessageCallback<BalanceRecordsResponse>() {
                            @Override
                            public void onSuccess(BalanceRecordsResponse response) {
                                // The test uses the server's total count, not the size of this
                                // page. A total of 0 shows the error state; any other total sends
                                // the response and the readCache flag to the view.
                                if (response.result.total == 0) {
                                    getView().showError();
                                } else {
                                    getView().showBalanceRecords(response, readCache);
                                }
                            }

                            @Override
                            public void onRequestStart() {
                                super.onRequestStart();
                                getView().showEmptyData();
                                getView().dismissLoading();
                            }

                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(msg);
                                getView().dismissLoading();
                            }

                            @Override
                            public void onServerError(String code, String msg) {
                                super.onServerError(code, msg);
                                // When readCache is true, a server error leaves the view as it is,
                                // apart from the base handling.
                                if (!readCache) getView().showLoading();
                            }


                        })
        );
    }
}
