/*
 * Lists the distance entries of a region search, optionally preceded by an "all" row. The
 * showAllItem flag drives both getCount and bindDistanceHolder, so the row count and the index
 * offset of one change together.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.Level1RegionVH;

import java.util.List;

public class Level1RegionAdapter extends BaseListAdapter {

    /**
     * Defaults to true, so the leading row appears unless it is turned off.
     */
    private boolean showAllItem = true;

    public Level1RegionAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindDistanceHolder((Level1RegionVH) holder, position);

    }

    protected Level1RegionVH createHolder(LayoutInflater inflater, int position) {
        return new Level1RegionVH(inflater.inflate(R.layout.widget_level1_region, null));
    }

    /**
     * Does not call notifyDataSetChanged, so the change shows only after the list is refreshed by
     * some other call.
     */
    public void setShowAllItem(boolean showAllItem) {
        this.showAllItem = showAllItem;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Example: five distances give six rows with the flag set and five without.
        return showAllItem ? count + 1 : count;
    }

    protected void bindDistanceHolder(Level1RegionVH holder, int position) {

        // With the leading row, row n maps to list index n-1; without it, rows map directly to
        // list indexes.
        if (showAllItem) {
            if (position == 0) {
                holder.bindAllItem();
            } else {
                holder.bindData((SearchRegionResponse.Result.Distance) getItem(position - 1), position);
            }
        } else {
            holder.bindData((SearchRegionResponse.Result.Distance) getItem(position), position);
        }
    }
}
