/*
 * Adapts a merchant's campuses for a list view. BaseListAdapter's createHolder and bindHolder
 * hooks delegate to createCampusHolder and bindCampus, which inflate the campus row and fill it
 * from the Campus at each position.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.MerchantCampusResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.CampusChildVH;

import java.util.List;

/**
 * 机构门店列表适配器
 */
public class MerchantCampusAdapter extends BaseListAdapter {

    /**
     * A raw List, so every element must be a Campus because bindCampus casts it.
     */
    public MerchantCampusAdapter(List list) {
        super(list);
    }

    protected CampusChildVH createCampusHolder(LayoutInflater inflater, int viewType) {
        return new CampusChildVH(inflater.inflate(R.layout.widget_campus_child, null));
    }

    protected void bindCampus(CampusChildVH holder, int position) {
        holder.bind((MerchantCampusResponse.Result.Campus) getItem(position), position);
    }

    @Override
    protected BaseViewHolder createHolder(LayoutInflater inflater, int viewType) {
        return createCampusHolder(inflater, viewType);
    }

    @Override
    protected void bindHolder(BaseViewHolder holder, int position) {
        // The cast holds because createHolder only produces CampusChildVH.
        bindCampus((CampusChildVH) holder, position);
    }
}
