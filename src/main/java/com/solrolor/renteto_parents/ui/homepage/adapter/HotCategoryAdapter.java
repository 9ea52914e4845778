/*
 * Lists hot categories through BaseListAdapter, inflating one HotCategoryVH per row and binding
 * the Category at that position. The createViewHolder and bindViewHolder hooks only delegate to
 * the protected createHolder and bindCategoryHolder, which a subclass can override.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.HotCategoryVH;

import java.util.List;

public class HotCategoryAdapter extends BaseListAdapter {

    public HotCategoryAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindCategoryHolder((HotCategoryVH) holder, position);

    }

    protected HotCategoryVH createHolder(LayoutInflater inflater, int position) {
        return new HotCategoryVH(inflater.inflate(R.layout.widget_hot_category, null));
    }

    protected void bindCategoryHolder(HotCategoryVH holder, int position) {
        // getItem returns an untyped element, so the list passed to the constructor must hold
        // Category objects or this cast fails when the row is bound.
        holder.bindData((Category) getItem(position), position);
    }
}
