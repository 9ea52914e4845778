package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SupportedBankCardResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.SupportedBankCardViewHolder;

import java.util.List;

/**
 * Elements must be SupportedBankCard. The raw List parameter means the compiler does not check
 * this.
 */
public class SupportedBankCardAdapter extends BaseListAdapter<SupportedBankCardResponse.Result.SupportedBankCard, SupportedBankCardViewHolder> {


    public SupportedBankCardAdapter(List list) {
        super(list);
    }

    @Override
    protected SupportedBankCardViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        // Inflating with a null parent ignores the layout_ attributes on the row's root.
        return new SupportedBankCardViewHolder(inflater.inflate(R.layout.widget_supported_bank_card, null));
    }

    @Override
    public void bindViewHolder(SupportedBankCardViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }
}
