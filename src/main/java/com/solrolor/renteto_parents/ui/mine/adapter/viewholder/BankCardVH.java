/*
 * Draws one bank card. Glide loads the logo and the background image, the bank name and card
 * number are set as text, and the item view itself gets a gradient. The gradient uses the card's
 * colour strings only when there are exactly two of them; otherwise it uses the layout's default
 * gradientColors.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.BankCardsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.BankCardContainerLayout;

public class BankCardVH extends BaseViewHolder<BankCardsResponse.Result.BankCard> {
    private BankCardContainerLayout container;
    @Bind(R.id.logoMark)
    ImageView logoMark;
    @Bind(R.id.bankLogo)
    ImageView bankLogo;
    @Bind(R.id.bankName)
    TextView bankName;
    @Bind(R.id.number)
    TextView number;

    public BankCardVH(View itemView) {
        super(itemView);
        // The cast requires the row's root view to be a BankCardContainerLayout; any other root
        // throws ClassCastException when the holder is constructed.
        container = (BankCardContainerLayout) itemView;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(BankCardsResponse.Result.BankCard card, final int pos) {
        Glide.with(ParentApplication.getContext()).load(card.logo).dontAnimate().into(bankLogo);
        Glide.with(ParentApplication.getContext()).load(card.background_image).dontAnimate().into(logoMark);
        bankName.setText(card.bank_name);
        number.setText(card.card_number);
        int[] colors;
        if (card.colour == null || card.colour.size() != 2) {
            colors = BankCardContainerLayout.gradientColors;
        } else {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a colour name and throws
            // IllegalArgumentException for anything else.
            colors = new int[]{Color.parseColor(card.colour.get(0)), Color.parseColor(card.colour.get(1))};
        }
        container.setGradient(colors, BankCardContainerLayout.CardShape.Circle);
    }
}
