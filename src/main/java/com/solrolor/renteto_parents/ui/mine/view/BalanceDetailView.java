/*
 * Titled contract for a balance-record detail screen: it shows the detail result and can be told
 * to refresh.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface BalanceDetailView extends TitledView{

    void showBalanceDetail(BalanceRecordDetailResponse.Result data);

    void refresh();

}
