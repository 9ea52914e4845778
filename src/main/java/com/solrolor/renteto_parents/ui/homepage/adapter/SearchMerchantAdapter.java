/*
 * Shows merchant search results through BaseListAdapter, creating a SearchMerchantVH per row and
 * binding the merchant at the same position. The create and bind steps go through protected
 * helpers typed to the concrete holder.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchMerchantResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.SearchMerchantVH;

import java.util.List;

public class SearchMerchantAdapter extends BaseListAdapter {

    public SearchMerchantAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindMerchantHolder((SearchMerchantVH) holder, position);

    }

    protected SearchMerchantVH createHolder(LayoutInflater inflater, int position) {
        return new SearchMerchantVH(inflater.inflate(R.layout.widget_merchant, null));
    }

    protected void bindMerchantHolder(SearchMerchantVH holder, int position) {
        // Elements of the list must be SearchMerchantResponse.Result.Merchant objects, or this
        // cast fails at bind time.
        holder.bindData((SearchMerchantResponse.Result.Merchant) getItem(position), position);
    }
}
