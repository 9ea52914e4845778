/*
 * Holds the views of one withdrawal record row as public fields for an adapter to fill. Unlike the
 * other holders, it extends RecyclerView.ViewHolder directly and has no data-binding method.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

public class WithdrawRecordViewHolder extends RecyclerView.ViewHolder {
    public TextView date;
    public TextView money;
    public TextView state;
    public TextView dealMoney;
    public TextView drawWithState;
    public View drawWithDealView;
    public View drawWithStateView;
    public LinearLayout withdrawLayout;

    public WithdrawRecordViewHolder(View itemView) {
        super(itemView);
        // Every field is null until bindViews runs, so the constructor calls it before any caller
        // reads them.
        bindViews(itemView);
    }

    /**
     * findViewById returns null for an id the row lacks, which leaves that field null, and the
     * casts throw if a found view has another type.
     */
    public void bindViews(View itemView) {
        date = (TextView) itemView.findViewById(R.id.tvDate);
        money = (TextView) itemView.findViewById(R.id.tvMoney);
        state = (TextView) itemView.findViewById(R.id.tvState);
        dealMoney = (TextView) itemView.findViewById(R.id.tvDealMoney);
        drawWithState = (TextView) itemView.findViewById(R.id.tvDrawWithState);
        drawWithDealView = itemView.findViewById(R.id.viewDrawWithDeal);
        drawWithStateView = itemView.findViewById(R.id.viewDrawWithState);
        withdrawLayout = (LinearLayout) itemView.findViewById(R.id.ll_withdraw_layout);
    }
}
