/*
 * Titled contract that shows the withdrawal detail, typed WithDrawDetail, nested inside a
 * balance-record detail response's data.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface WithdrawDetailView extends TitledView{

    void showWithdrawDetail(BalanceRecordDetailResponse.Result.Data.WithDrawDetail withdrawDetail);
}
