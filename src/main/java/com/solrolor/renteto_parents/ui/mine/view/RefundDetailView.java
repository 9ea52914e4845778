/*
 * Titled contract that shows the refund detail nested inside a balance-record detail response's
 * data.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface RefundDetailView extends TitledView{

    void showRefundDetail(BalanceRecordDetailResponse.Result.Data.RefundDetail refundDetail);

}
