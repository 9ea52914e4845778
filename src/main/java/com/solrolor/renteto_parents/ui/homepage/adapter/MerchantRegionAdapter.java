/*
 * Lists regions for a merchant filter and marks one of them as selected. There is no extra leading
 * row, so each adapter position maps directly to the same list index. The selection is applied
 * through the holder's setSelected during binding.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.MerchantRegionVH;

import java.util.List;

public class MerchantRegionAdapter extends BaseListAdapter {

    /**
     * Defaults to 0, which selects the first region whenever the list is not empty.
     */
    private int selectedPosition = 0;

    public MerchantRegionAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindRegionHolder((MerchantRegionVH) holder, position);

    }

    protected MerchantRegionVH createHolder(LayoutInflater inflater, int position) {
        return new MerchantRegionVH(inflater.inflate(R.layout.widget_merchant_region, null));
    }

    @Override
    public void updateData(List list) {
        super.updateData(list);
    }

    protected void bindRegionHolder(MerchantRegionVH holder, int position) {
        holder.bindData((SearchRegionResponse.Result.Region) getItem(position), position);
        // Set on every bind because holders are reused; without it, a recycled row could keep an
        // old selected state.
        holder.setSelected(isSelected(position));
    }

    private boolean isSelected(int position) {
        return selectedPosition == position;
    }

    /**
     * The full refresh clears the previous row's selection and marks the new one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
