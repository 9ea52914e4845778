/*
 * Titled contract that shows the payment detail nested inside a balance-record detail response's
 * data.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface PayDetailView extends TitledView{

    void showPayDetail(BalanceRecordDetailResponse.Result.Data.PayDetail payDetail);

}
