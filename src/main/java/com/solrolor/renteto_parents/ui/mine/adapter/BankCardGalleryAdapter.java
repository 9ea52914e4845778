/*
 * Feeds bank cards to a FancyCoverFlow gallery, reusing item views through a BankCardViewHolder
 * kept in each view's tag. getCount, getItem and getCard all read the same list, so gallery
 * positions line up with it.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import com.renteto.parents.api.response.BankCardsResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.BankCardViewHolder;

import java.util.List;

public class BankCardGalleryAdapter extends FancyCoverFlowAdapter {
    private List<BankCardsResponse.Result.BankCard> cards;

    public BankCardGalleryAdapter(List<BankCardsResponse.Result.BankCard> cards) {
        this.cards = cards;
    }

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
        BankCardViewHolder vh;
        // A new view is built only when there is none to reuse, and its holder is stored as the
        // tag so the else branch can recover it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_gallery_bank_card, null);
            vh = new BankCardViewHolder(convertView);
            convertView.setTag(vh);
            // Because the layout is inflated with no parent, the sizes from its XML are dropped,
            // so each card gets an explicit width and height from dimension resources.
            int width = parent.getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.withDraw_bankCardGalleyWidth);
            int height = parent.getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.withDraw_bankCardGalleyHeight);
            convertView.setLayoutParams(new FancyCoverFlow.LayoutParams(width, height));
        } else {
            vh = (BankCardViewHolder) convertView.getTag();
        }
        vh.bindData(getCard(position),position);
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the gallery asks for no items.
        return cards == null ? 0 : cards.size();
    }

    public BankCardsResponse.Result.BankCard getCard(int position) {
        return cards.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
