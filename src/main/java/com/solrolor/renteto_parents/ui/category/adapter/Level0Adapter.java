/*
 * Lists level0 categories, and can add a leading "all" row when built with showAll. One row is
 * marked as selected by swapping its background and disabling its name view. Selection is by
 * adapter position, and each change redraws the whole list.
 */
package com.solrolor.renteto_parents.ui.category.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.category.adapter.holder.Level0CategoryHolder;

import java.util.List;

public class Level0Adapter extends BaseListAdapter {

    /**
     * An adapter position, so with showAll the value 0 means the "all" row.
     */
    private int selectedIndex = 0;
    private boolean showAll = false;

    public Level0Adapter(List level0Categories) {
        super(level0Categories);
    }

    public Level0Adapter(List<CategoryResponse.Result.Level0Category> level0Categories, boolean showAll){
        super(level0Categories);
        this.showAll = showAll;
    }

    protected Level0CategoryHolder newHolder(LayoutInflater layoutInflater, int position) {
        return new Level0CategoryHolder(layoutInflater.inflate(R.layout.widget_level0_category, null));
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater layoutInflater, int viewType) {
        return newHolder(layoutInflater, viewType);
    }

    @Override
    public int getCount() {
        // With 5 categories and showAll, the list has 6 rows.
        return showAll ? super.getCount() + 1 : super.getCount();
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindLevel0((Level0CategoryHolder) holder, position);
    }

    protected void bindLevel0(Level0CategoryHolder holder, int position) {
        // The selected row's name is disabled and its container gets the selected background.
        // Every other row gets the reverse.
        holder.nameView.setEnabled(position != selectedIndex);
        if (position == selectedIndex) {
            holder.container.setBackgroundResource(R.drawable.level0_region_selected_bkg);
        } else {
            holder.container.setBackgroundResource(R.drawable.level0_region_unselected_bkg);
        }
        if(showAll){
            if(position == 0){
                holder.bindAll();
            }else{
                // Shifted by one because row 0 is the "all" row. Row 3 shows getItem(2).
                holder.bind((CategoryResponse.Result.Level0Category) getItem(position-1),position);
            }
        }else{
            holder.bind((CategoryResponse.Result.Level0Category) getItem(position), position);
        }
    }

    /**
     * Callers pass an adapter position, counting the "all" row if it is shown.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }
}
