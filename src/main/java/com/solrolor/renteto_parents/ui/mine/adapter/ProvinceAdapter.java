/*
 * Lists City entries through ProvinceViewHolder, binding each row with its City and its position.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.ProvinceViewHolder;

import java.util.List;

public class ProvinceAdapter extends BaseListAdapter<City, ProvinceViewHolder> {


    /**
     * The list must hold City objects, because the raw List parameter does not enforce that at
     * compile time.
     */
    public ProvinceAdapter(List list) {
        super(list);
    }

    @Override
    protected ProvinceViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new ProvinceViewHolder(inflater.inflate(R.layout.widget_province, null));
    }

    @Override
    protected void bindViewHolder(ProvinceViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }
}
