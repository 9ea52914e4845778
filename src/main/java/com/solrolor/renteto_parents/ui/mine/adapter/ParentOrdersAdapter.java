/*
 * Lists parent orders in a list-style adapter. OrderVH binds each row with its order, its
 * position, the display mode and the action listener. The mode and listener are fixed at
 * construction and passed unchanged to every row. updateSubOrderStatus rewrites the status of one
 * order and all its sub-orders in the adapter's data, then redraws the list.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.util.AppLogger;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.OrderVH;

import java.util.List;

public class ParentOrdersAdapter extends BaseListAdapter<ParentOrdersResponse.Result.ParentOrder, OrderVH> {

    private OnParentOrderActionListener listener;
    /**
     * Display mode supplied by the creating screen; this adapter only forwards it to OrderVH.
     */
    private int mode;

    public ParentOrdersAdapter(List<ParentOrdersResponse.Result.ParentOrder> list,
                               OnParentOrderActionListener listener, int mode) {
        super(list);
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    protected OrderVH createViewHolder(LayoutInflater inflater, int viewType) {
        return new OrderVH(inflater.inflate(R.layout.widget_parent_order_package, null));
    }

    @Override
    public void bindViewHolder(OrderVH holder, int position) {
        AppLogger.DEFAULT.debug("ParentOrdersAdapter", "current refresh position: %s", position);
        holder.bindWithListeners(getItem(position), position, mode, listener);
    }

    /* 订单的子订单状态都改变 */
    public void updateSubOrderStatus(String mOrderId, int newStatus) {
        // Orders are matched on order_id, and the loop stops at the first match. The new status is
        // stored as a decimal string, so 3 becomes "3". If no order matches, nothing changes and
        // no redraw happens.
        for (ParentOrdersResponse.Result.ParentOrder order : data) {
            /* 更新特定id的order */
            if (order.order_id.equals(mOrderId)) {
                List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> subOrders = order.sub_goods;
                for (ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder : subOrders) {
                    subOrder.sub_status = String.valueOf(newStatus);
                }
                order.status=String.valueOf(newStatus);
                // The redraw runs once, after both the sub-orders and the order hold the new
                // value.
                notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * Callbacks for the actions a row offers. OrderVH receives this listener and decides which
     * callback a tap triggers.
     */
    public interface OnParentOrderActionListener {
        void onOrderClick(ParentOrdersResponse.Result.ParentOrder order);

        void onCommentOrder(ParentOrdersResponse.Result.ParentOrder order);

        void onDeleteOrder(String orderId);

        void onCancelOrder(String orderId);

        void onRefundOrder(String orderId);

        void onConfirmOrder(String orderId);

        void onPayClick(String id);

        void onRefresh();
    }

}
