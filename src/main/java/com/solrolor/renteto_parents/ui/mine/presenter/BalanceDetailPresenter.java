/*
 * Loads one payment record by id for the payment detail view, showing a loading progress before
 * the request and passing the record converted by toPay on success.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.PayDetailView;

/**
 * @描述： 消费详情Presenter
 */
public class BalanceDetailPresenter extends BasePresenter<PayDetailView> {

    public void loadPayDetail(String recordId) {
        getView().showProgress(R.string.toast_loading);
        addSubscription(ApiDataRepository.getPayRecordDetail(recordId).subscribe(new MessageCallback<BalanceRecordDetailResponse>() {
            @Override
            public void onSuccess(BalanceRecordDetailResponse balanceRecordDetailResponse) {
                // Only success is overridden, so failures and server errors get the inherited
                // MessageCallback handling.
                getView().showPayDetail(balanceRecordDetailResponse.result.data.toPay());
            }
        }));
    }
}
