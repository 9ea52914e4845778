/*
 * Assigns a TradeViewHolder's single tradeName field from its row by id, failing if the view is
 * missing or has the wrong type, and nulls the field again on unbind.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class TradeViewHolder$$ViewBinder<T extends TradeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tradeName = finder.castView((View) finder.findRequiredView(source, R.id.tradeName, "field 'tradeName'"), R.id.tradeName, "field 'tradeName'");
    }

    @Override
    public void unbind(T target) {
        target.tradeName = null;
    }
}
