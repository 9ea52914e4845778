/*
 * Pages through the balance records of one account for a BalanceRecordListView, ten per request.
 * refresh and loadMore both call loadRecords, which asks ApiDataRepository for one page;
 * pageIndex, refreshing and loadedCount are shared between those calls and the callbacks. A failed
 * request puts back the previous loadedCount. The page cursor moves only from onSuccess, through
 * updatePageIndex.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.response.BalanceRecordsResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.BalanceRecordListView;

public class BalanceRecordPresenter extends BasePresenter<BalanceRecordListView> {

    private int pageIndex = 1;
    private boolean refreshing = false;
    private int loadedCount = 0;
    /**
     * Set once by the constructor and sent with every request.
     */
    private int accountId = 0;

    public BalanceRecordPresenter(int accountId) {
        this.accountId = accountId;
    }

    private void loadRecords(int pageIndex) {
        // Saved so that onFailure and onServerError can restore it. After a failure, loadMore's
        // size check still sees the last good page size, for example 10, and sends the request
        // again.
        final int previousCount = loadedCount;
        loadedCount = 0;
        // The page size 10 here must match the 10 in loadMore's check, which treats any shorter
        // page as the end.
        addSubscription(ApiDataRepository.getBalanceRecords(accountId, pageIndex, 10)
                .subscribe(new MessageCallback<BalanceRecordsResponse>() {
                    @Override
                    public void onRequestStart() {
                        getView().dismissLoading();
                        getView().showEmptyData();
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadedCount = previousCount;
                        if (refreshing) {
                            getView().showLoading();
                        }
                        getView().showToast(msg);
                    }

                    @Override
                    public void onSuccess(BalanceRecordsResponse response) {
                        if (response.result.total == 0) {
                            getView().showError();
                        } else {
                            getView().showBalanceRecords(response.result.data, refreshing);
                        }
                        loadedCount = response.result.data.size();
                        // updatePageIndex runs only from here. After a failed refresh, refreshing
                        // stays true until a later success or loadMore clears it.
                        updatePageIndex(loadedCount);
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        super.onServerError(code, msg);
                        loadedCount = previousCount;
                        if (refreshing) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                    }
                }));
    }

    /**
     * During a refresh, the cursor goes to 2 only if items came back. Otherwise it is incremented,
     * even for an empty page. Trace: a refresh with 10 items gives 2, loadMore of page 2 with 3
     * items gives 3, and the next loadMore stops at the size check.
     */
    private void updatePageIndex(int loadedCount) {
        if (refreshing) {
            if (loadedCount != 0) {
                pageIndex = 2;
            }
        } else {
            pageIndex++;
        }
        refreshing = false;
    }

    public void refresh() {
        refreshing = true;
        loadRecords(1);
    }

    public void loadMore() {
        // Cleared before the size check, so a true value left over from a failed refresh does not
        // reach this request's callbacks.
        refreshing = false;
        if (loadedCount < 10) {
            getView().showEmptyData();
            getView().showNetworkError();
            return;
        }
        loadRecords(pageIndex);
    }
}
