/*
 * Like the balance-record list contract, but it is handed the whole records response with an
 * append flag.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.BalanceRecordsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

public interface BalanceRecordsView extends StatusView {

    void showBalanceRecords(BalanceRecordsResponse response, boolean append);

}
