/*
 * Shows one Trade's name in a row. The constructor binds tradeName through ButterKnife, which must
 * happen before bindData writes to it.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.Trade;

public class TradeViewHolder extends BaseViewHolder<Trade> {

    @Bind(R.id.tradeName)
    TextView tradeName;

    public TradeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Trade trade, int position) {
        tradeName.setText(trade.getName());
    }
}
