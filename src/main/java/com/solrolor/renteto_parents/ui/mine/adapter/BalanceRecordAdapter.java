/*
 * Lists balance change records, one row per record, each built from widget_balance_record and
 * filled by BalanceRecordViewHolder with the record and its position.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.BalanceRecordsResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.BalanceRecordViewHolder;

import java.util.List;

/**
 * 余额变更记录
 */

public class BalanceRecordAdapter extends BaseListAdapter<BalanceRecordsResponse.Result.BalanceRecord, BalanceRecordViewHolder> {
    /**
     * The raw List goes to the base class as is, so its items must be BalanceRecord objects, since
     * getItem returns that type.
     */
    public BalanceRecordAdapter(List items) {
        super(items);
    }

    @Override
    protected BalanceRecordViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new BalanceRecordViewHolder(inflater.inflate(R.layout.widget_balance_record, null));
    }

    @Override
    protected void bindViewHolder(BalanceRecordViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }
}
