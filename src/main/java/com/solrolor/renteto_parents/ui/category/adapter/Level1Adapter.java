/*
 * Lists level1 categories, one row each, and gives every row holder the shared click listener.
 */
package com.solrolor.renteto_parents.ui.category.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.category.adapter.holder.Level1CategoryHolder;

import java.util.List;

public class Level1Adapter extends BaseListAdapter {
    private OnCategoryClickListener listener;

    public Level1Adapter(List<CategoryResponse.Result.Level0Category.Level1Category> categories, OnCategoryClickListener listener) {
        super(categories);
        this.listener = listener;
    }

    protected Level1CategoryHolder newHolder(LayoutInflater layoutInflater, int position) {
        return new Level1CategoryHolder(layoutInflater.inflate(R.layout.widget_level1_category, null));
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater layoutInflater, int viewType) {
        // The view type is passed to newHolder's position parameter, which newHolder does not use.
        return newHolder(layoutInflater, viewType);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindLevel1((Level1CategoryHolder) holder, position);
    }

    protected void bindLevel1(Level1CategoryHolder holder, int position) {
        // The holder reports clicks through the listener given to the constructor.
        holder.bindWithListener((CategoryResponse.Result.Level0Category.Level1Category) getItem(position), position, listener);
    }
}
