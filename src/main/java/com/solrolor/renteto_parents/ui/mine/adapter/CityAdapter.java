/*
 * Lists City items, one row each, filled by CityViewHolder from the city at that position.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.CityViewHolder;

import java.util.List;

/**
 * 城市列表
 */

public class CityAdapter extends BaseListAdapter<City, CityViewHolder> {
    public CityAdapter(List items) {
        super(items);
    }

    @Override
    protected CityViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        // Rows use the widget_trade layout, so CityViewHolder finds its views in that layout.
        return new CityViewHolder(inflater.inflate(R.layout.widget_trade, null));
    }

    @Override
    protected void bindViewHolder(CityViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }
}
