/*
 * Feeds a level2 category grid whose cell 0 is always "全部" and whose later cells hold items
 * shifted by one. When show-more is enabled and there are nine or more items, the last cell
 * becomes a toggle. Collapsed, the grid shows 9 cells; expanded, it shows every item plus the "全部"
 * and toggle cells. expand, collapse and setData change the flag that getCount and binding read.
 */
package com.solrolor.renteto_parents.ui.category.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.category.adapter.holder.Level2CategoryHolder;

import java.util.List;

public class Level2Adapter extends BaseListAdapter {
    private CategoryResponse.Result.Level0Category.Level1Category parentCategory;
    /**
     * On by default. disableShowMore turns it off and returns the adapter for chaining.
     */
    private boolean showMoreEnabled = true;
    private boolean expanded = false;

    public Level2Adapter(List<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> level2Categories,
                         CategoryResponse.Result.Level0Category.Level1Category parentCategory) {
        super(level2Categories);
        this.parentCategory = parentCategory;
    }

    /**
     * 关闭显示更多
     */
    public Level2Adapter disableShowMore() {
        showMoreEnabled = false;
        return this;
    }

    protected Level2CategoryHolder newHolder(LayoutInflater layoutInflater, int position) {
        return new Level2CategoryHolder(layoutInflater.inflate(R.layout.widget_level2_category, null));
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater layoutInflater, int viewType) {
        return newHolder(layoutInflater, viewType);
    }

    @Override
    public int getCount() {
        int superCount = super.getCount();
        if (showMoreEnabled && hasFullPage()) { //有“更多”选项
            // With 12 items, collapsed gives 9 cells: "全部", items 0 to 6, then the toggle at 8.
            // Expanded gives 14 cells, with all 12 items at 1 to 12 and the toggle at 13.
            return isExpanded() ? superCount + 2 : 9;//展开时，count是size+2（全部和更多）；展开之前只显示9个，包括更多
        } else { //有“全部”选项
            // With 5 items the grid has 6 cells and no toggle.
            return superCount + 1;
        }
    }

    public boolean hasFullPage() {
        // Nine is the threshold for the toggle. Exactly 9 items still collapses to 8 visible items
        // plus the toggle.
        return items != null && items.size() >= 9;
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindLevel2((Level2CategoryHolder) holder, position);
    }

    protected void bindLevel2(Level2CategoryHolder holder, int position) {
        if (position == 0) {
            holder.bindAll();
        } else if (hasFullPage() && showMoreEnabled) {
            //显示更多的设置是true，并且item是大于或等于9的
            if (isExpanded()) {//展开之后
                if (isLastPosition(position)) {
                    holder.setExpanded(isExpanded());
                } else {
                    holder.bind((CategoryResponse.Result.Level0Category.Level1Category.Level2Category) getItem(position - 1), position);
                }
            } else {//展开之前
                // Position 8 is the last of the nine collapsed cells.
                if (position == 8) {
                    holder.setExpanded(isExpanded());
                } else {
                    holder.bind((CategoryResponse.Result.Level0Category.Level1Category.Level2Category) getItem(position - 1), position);
                }
            }
        } else {//只有全部，而没有更多
            // Without a toggle, every cell after 0 maps to the item at position - 1.
            holder.bind((CategoryResponse.Result.Level0Category.Level1Category.Level2Category) getItem(position - 1), position);
        }
    }

    public void expand() {
        this.expanded = true;
        notifyDataSetChanged();
    }

    public void collapse() {
        this.expanded = false;
        notifyDataSetChanged();
    }

    public void setData(List<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> level2Categories, boolean expand) {
        // The flag is set before replaceData, so any redraw that replaceData starts already uses
        // the new state.
        expanded = expand;
        super.replaceData(level2Categories);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isLastPosition(int position) {
        // Follows getCount, so the last position moves when the grid expands or collapses.
        return position == getCount() - 1;
    }

    public boolean isShowMoreEnabled() {
        return showMoreEnabled;
    }

}
