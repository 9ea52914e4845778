/*
 * Lists top-level regions with an extra leading "all" row and highlights one selected row. Row 0
 * is bound with bindAllItem and row n shows the region at list index n-1, so the count is one more
 * than the list size. The selected row gets the selected background and a disabled name view;
 * every other row gets the unselected background.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.Level0RegionVH;

import java.util.List;

public class Level0RegionAdapter extends BaseListAdapter {

    /**
     * Indexes adapter rows, not list items, so the default of 0 selects the "all" row.
     */
    private int selectedPosition = 0;

    public Level0RegionAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindRegionHolder((Level0RegionVH) holder, position);

    }

    protected Level0RegionVH createHolder(LayoutInflater inflater, int position) {
        return new Level0RegionVH(inflater.inflate(R.layout.widget_level0_region, null));
    }

    @Override
    public int getCount() {
        // Example: three regions give four rows, the "all" row plus one per region.
        return super.getCount() + 1;
    }

    protected void bindRegionHolder(Level0RegionVH holder, int position) {
        holder.regionName.setEnabled(position != selectedPosition);
        if (position == selectedPosition) {
            holder.regionLayout.setBackgroundResource(R.drawable.level0_region_selected_bkg);
        } else {
            holder.regionLayout.setBackgroundResource(R.drawable.level0_region_unselected_bkg);
        }
        if (position == 0) {
            holder.bindAllItem();
        } else {
            // Shifts the index back by one for the leading row; for example, row 2 binds list
            // index 1.
            holder.bindData((SearchRegionResponse.Result.Region) getItem(position - 1), position);
        }
    }

    /**
     * Callers pass an adapter row index. The full refresh redraws both the previously selected row
     * and the new one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
