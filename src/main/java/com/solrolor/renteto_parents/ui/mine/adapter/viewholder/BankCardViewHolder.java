/*
 * Fills a bank card row: the constructor finds the name, bank and number text views in the row,
 * and bindData copies the card's fields into them, then paints the row through setGradient with a
 * circle shape.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.BankCardsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.BankCardContainerLayout;

public class BankCardViewHolder extends BaseViewHolder<BankCardsResponse.Result.BankCard> {
    private BankCardContainerLayout containerLayout;
    private TextView userName;
    private TextView bankName;
    private TextView cardNumber;

    public BankCardViewHolder(View itemView) {
        super(itemView);
        // The row's root view must itself be a BankCardContainerLayout, or this cast throws
        // ClassCastException.
        containerLayout = (BankCardContainerLayout) itemView;
        userName = (TextView) findView(R.id.userName);
        bankName = (TextView) findView(R.id.bankName);
        cardNumber = (TextView) findView(R.id.number);
    }

    public void bindData(BankCardsResponse.Result.BankCard card, int position) {
        userName.setText(card.card_name);
        bankName.setText(card.bank_name);
        cardNumber.setText(card.card_number);
        // Use the card's own two colours when given, else the default gradient
        int[] gradientColors;
        // Exactly two entries are needed: a null list, or one with one or three colours, falls
        // back to the shared default array. Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse.
        if (card.colour != null && card.colour.size() == 2) {
            gradientColors = new int[2];
            gradientColors[0] = Color.parseColor(card.colour.get(0));
            gradientColors[1] = Color.parseColor(card.colour.get(1));
        } else {
            gradientColors = BankCardContainerLayout.gradientColors;
        }
        containerLayout.setGradient(gradientColors, BankCardContainerLayout.CardShape.Circle);
    }
}
