/*
 * Lists the sub-orders of one order, with SubOrderVH binding each row from its item and position.
 * refresh runs the base refresh and then writes a debug log line.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.util.AppLogger;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.SubOrderVH;

import java.util.List;

public class ParentSubOrdersAdapter extends BaseListAdapter<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder, SubOrderVH> {


    /**
     * The elements must be ParentSubOrder objects, because the raw List parameter lets the
     * compiler accept a list of any type.
     */
    public ParentSubOrdersAdapter(final List subOrders) {
        super(subOrders);
    }

    @Override
    protected SubOrderVH createViewHolder(LayoutInflater inflater, int viewType) {
        return  new SubOrderVH(inflater.inflate(R.layout.widget_parent_order, null));
    }

    @Override
    protected void bindViewHolder(SubOrderVH holder, int position) {
        AppLogger.DEFAULT.debug("ParentSubOrdersAdapter", "Child order position: %s", position);
        holder.bindData(getItem(position), position);
    }


    @Override
    public void refresh(List list) {
        // The base refresh runs first, so the log line marks a refresh that has already been
        // applied.
        super.refresh(list);
        AppLogger.DEFAULT.debug("ParentSubOrdersAdapter", "refresh");
    }


}
