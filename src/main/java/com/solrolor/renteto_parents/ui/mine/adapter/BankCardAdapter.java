/*
 * Lists the user's bank cards, inflating widget_bank_card for each row and letting BankCardVH fill
 * it from the card at that position.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.BankCardsResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.BankCardVH;

import java.util.List;

/**
 * 银行卡列表adapter
 */

public class BankCardAdapter extends BaseListAdapter<BankCardsResponse.Result.BankCard, BankCardVH> {
    /**
     * Takes a raw List, so the element type is not checked here, and elements are used as BankCard
     * when bound.
     */
    public BankCardAdapter(List bankCards) {
        super(bankCards);
    }

    @Override
    protected BankCardVH createViewHolder(LayoutInflater inflater, int viewType) {
        return new BankCardVH(inflater.inflate(R.layout.widget_bank_card, null));
    }

    @Override
    protected void bindViewHolder(BankCardVH holder, int position) {
        holder.bindData(getItem(position), position);
    }
}
