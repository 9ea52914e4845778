/*
 * Shows campus search results through BaseListAdapter, with one SearchCampusVH per row bound to
 * the campus at that position. The overridden create and bind hooks delegate to protected helpers
 * typed to the concrete holder.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.SearchCampusVH;

import java.util.List;

public class SearchCampusAdapter extends BaseListAdapter {

    public SearchCampusAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindCampusHolder((SearchCampusVH) holder, position);

    }

    protected SearchCampusVH createHolder(LayoutInflater inflater, int position) {
        return new SearchCampusVH(inflater.inflate(R.layout.widget_campus, null));
    }

    protected void bindCampusHolder(SearchCampusVH holder, int position) {
        // The list must contain SearchCampusResponse.Result.Campus objects; any other element type
        // fails this cast when the row is bound.
        holder.bindData((SearchCampusResponse.Result.Campus) getItem(position), position);
    }
}
