/*
 * Adapts featured merchants for a list view through BaseListAdapter's createHolder and bindHolder
 * hooks. createFeaturedHolder inflates the featured-merchant row, and bindFeatured fills it with
 * the merchant at each position.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.FeaturedMerchantsResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.FeaturedMerchantVH;

import java.util.List;

/**
 * 优选机构适配器
 */
public class FeaturedMerchantAdapter extends BaseListAdapter {

    /**
     * The item height in px (the home page passes merchantItemHeight); passed to every holder,
     * which sizes its row with it.
     */
    private int itemHeight;

    public FeaturedMerchantAdapter(List<FeaturedMerchantsResponse.Result.FeaturedMerchant> data, int itemHeight) {
        super(data);
        this.itemHeight = itemHeight;
    }

    protected FeaturedMerchantVH createFeaturedHolder(LayoutInflater inflater, int viewType) {
        // A null parent means the root layout's own size attributes are dropped, which leaves
        // sizing to the holder.
        return new FeaturedMerchantVH(inflater.inflate(R.layout.widget_featured_merchant, null), itemHeight);
    }

    protected void bindFeatured(FeaturedMerchantVH holder, int position) {
        // Casts getItem to FeaturedMerchant, so data must hold only FeaturedMerchant objects.
        holder.bind((FeaturedMerchantsResponse.Result.FeaturedMerchant) getItem(position), position);
    }

    @Override
    protected BaseViewHolder createHolder(LayoutInflater inflater, int viewType) {
        return createFeaturedHolder(inflater, viewType);
    }

    @Override
    protected void bindHolder(BaseViewHolder holder, int position) {
        // The cast holds because createHolder only produces FeaturedMerchantVH.
        bindFeatured((FeaturedMerchantVH) holder, position);
    }
}
