/*
 * Shows one supported bank: bindData loads the bank's logo with Glide into the logo view and
 * writes the bank name beside it.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.SupportedBankCardResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;

public class SupportedBankCardViewHolder extends BaseViewHolder<SupportedBankCardResponse.Result.SupportedBankCard> {

    /**
     * These initializers run after super(itemView) returns, so both lookups happen once per
     * holder, before the constructor body.
     */
    private ImageView bankLogo = (ImageView) findView(R.id.logo);
    private TextView bankName = (TextView) findView(R.id.name);

    public SupportedBankCardViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(SupportedBankCardResponse.Result.SupportedBankCard card, int position) {
        // dontAnimate skips Glide's transition, so each logo appears as soon as it is ready.
        Glide.with(ParentApplication.getContext()).load(card.logo).dontAnimate().into(bankLogo);
        bankName.setText(card.bank_name);
    }
}
