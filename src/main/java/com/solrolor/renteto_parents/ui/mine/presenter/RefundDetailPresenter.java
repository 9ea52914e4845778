/*
 * Loads one refund record by id, showing a loading progress first, and on success passes the
 * record converted by toRefund to the refund detail view.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.RefundDetailView;

/**
 * @描述： 退款详情Presenter
 */
public class RefundDetailPresenter extends BasePresenter<RefundDetailView> {

    public void loadRefundDetail(String recordId) {
        getView().showProgress(R.string.toast_loading);
        addSubscription(ApiDataRepository.getRefundRecordDetail(recordId).subscribe(new MessageCallback<BalanceRecordDetailResponse>() {
            @Override
            public void onSuccess(BalanceRecordDetailResponse balanceRecordDetailResponse) {
                // The same record response type as payment details is used here, but converted
                // with toRefund instead of toPay. Failures get the inherited MessageCallback
                // handling.
                getView().showRefundDetail(balanceRecordDetailResponse.result.data.toRefund());
            }
        }));
    }
}
