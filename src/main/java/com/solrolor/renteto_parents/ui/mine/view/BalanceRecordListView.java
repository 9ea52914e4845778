/*
 * Status-aware contract for the balance-record list; records arrive as a list taken from the
 * response's result, plus an append flag.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.BalanceRecordsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface BalanceRecordListView extends StatusView {

    void showBalanceRecords(List<BalanceRecordsResponse.Result.BalanceRecord> balanceRecords, boolean append);

}
