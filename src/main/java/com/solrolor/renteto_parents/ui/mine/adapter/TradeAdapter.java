/*
 * Lists Trade records, with TradeViewHolder binding each row from its item and position.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.common.adapter.BaseListAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.Trade;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.TradeViewHolder;

import java.util.List;

public class TradeAdapter extends BaseListAdapter<Trade, TradeViewHolder> {
    /**
     * The list must hold Trade objects, because the raw List parameter does not enforce that at
     * compile time.
     */
    public TradeAdapter(List list) {
        super(list);
    }

    @Override
    protected TradeViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new TradeViewHolder(inflater.inflate(R.layout.widget_trade, null));
    }

    @Override
    protected void bindViewHolder(TradeViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }
}
