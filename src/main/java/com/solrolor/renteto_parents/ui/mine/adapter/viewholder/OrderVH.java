/*
 * Renders one parent order as a list row: the merchant name, its sub-orders in a nested list, the
 * total amount, and one of four status panels. bindWithListeners runs bindOrder first, then
 * attaches click handlers, then picks a panel from sub_status and status. The panels for unpaid,
 * paid, canceled and retracted orders each set the shared panel views and stop or start the pay
 * countdown. For the countdown, the unpaid panel combines the server time sent with the order and
 * the offset kept by the static ElapsedTimer, so ElapsedTimer.startTicker has to run first for
 * that offset to grow beyond 0.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.common.util.AmountUtils;
import com.renteto.parents.common.util.AppLogger;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.ParentOrdersAdapter;
import com.solrolor.renteto_parents.ui.mine.adapter.ParentSubOrdersAdapter;
import com.solrolor.renteto_parents.utils.DateUtils;
import com.solrolor.renteto_parents.widget.CountDownTimerView;
import com.solrolor.renteto_parents.widget.FixedListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Bound to a layout whose views are shared by all status panels; because rows are recycled, each
 * panel method sets every visibility it depends on instead of assuming defaults.
 */
public class OrderVH extends BaseViewHolder<ParentOrdersResponse.Result.ParentOrder> {
    @Bind(R.id.merchantName)
    TextView             merchantName;
    @Bind(R.id.status)
    TextView             status;
    @Bind(R.id.orders)
    FixedListView        orders;
    @Bind(R.id.totalCoinsTag)
    TextView             totalCoinsTag;
    @Bind(R.id.totalCoins)
    TextView             totalCoins;
    @Bind(R.id.cancel)
    TextView             cancel;
    @Bind(R.id.pay)
    CountDownTimerView   pay;
    @Bind(R.id.paying)
    LinearLayout         paying;
    @Bind(R.id.unRetract)
    TextView             unRetract;
    @Bind(R.id.retract)
    TextView             retract;
    @Bind(R.id.retractArea)
    FrameLayout          retractArea;
    @Bind(R.id.comment)
    TextView             comment;
    @Bind(R.id.payedVRetracted)
    LinearLayout         payedVRetracted;
    @Bind(R.id.delete)
    TextView             delete;
    @Bind(R.id.canceled)
    LinearLayout         canceled;
    /**
     * Null until the first bindOrder. On API 23 and below it persists across binds so it can be
     * refreshed in place; above that it is replaced on every bind.
     */
    private ParentSubOrdersAdapter childAdapter;

    public OrderVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Sets only the merchant name, the sub-order list and the total; status panels and listeners
     * are left to bindWithListeners.
     */
    public void bindOrder(ParentOrdersResponse.Result.ParentOrder order, int position) {
        merchantName.setText(order.merchant_name);

        // API 23及以下复用子订单适配器，更高版本每次新建
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
            // The first bind on old platforms creates and attaches the adapter; later binds in the
            // same holder only swap its data with refreshData.
            if (childAdapter == null) {
                AppLogger.Logger.instance.log("OrderVH", "Create new child orders adapter");
                childAdapter = new ParentSubOrdersAdapter(order.sub_goods);
                orders.setAdapter(childAdapter);
            } else {
                AppLogger.Logger.instance.log("OrderVH", "Reuse old child orders adapter");
                childAdapter.refreshData(order.sub_goods);
            }
        } else {
            AppLogger.Logger.instance.log("OrderVH", "Create new child orders adapter");
            // Replacing the adapter keeps childAdapter pointing at the adapter that is currently
            // attached, which the item-click handler relies on.
            childAdapter = new ParentSubOrdersAdapter(order.sub_goods);
            orders.setAdapter(childAdapter);
        }


        // real_amount is appended as given after the currency sign, with no formatting.
        totalCoins.setText("￥" + order.real_amount);
    }

    /**
     * payMinutes is the payment window in minutes, used only by the unpaid panel. The row-item and
     * merchant-name handlers call listener without a null check, so those clicks expect a non-null
     * listener.
     */
    public void bindWithListeners(final ParentOrdersResponse.Result.ParentOrder order, int position, int payMinutes,
                                  final ParentOrdersAdapter.OnParentOrderActionListener listener) {
        bindOrder(order, position);

        // The sub-order is looked up through childAdapter when the click happens, so it comes from
        // whichever adapter was bound last; the inner position is the list item index and shadows
        // the row position.
        orders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder = childAdapter.getItem(position);
                listener.onPayClick(subOrder.sub_order_id);
            }
        });

        // A tap on the merchant name reports merchant_id, not order_id, to onRefundOrder.
        merchantName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefundOrder(order.merchant_id);
            }
        });

        // 子订单状态为3时按已退班处理
        if (AmountUtils.parseInt(order.sub_status) == 3) {
            showRetracted(order, listener);
        } else {
            // Any status other than 1 to 4 matches no case, so the panels keep the state left by
            // the previous order bound to this recycled row.
            switch (AmountUtils.parseInt(order.status)) {
                case 1:// 已付款（可退班/评论）
                    showPaid(order, listener);
                    break;
                case 2:// 待付款（可付款/取消订单）
                    showUnpaid(order, payMinutes, listener);
                    break;
                case 3:// 已退班
                    showRetracted(order, listener);
                    break;
                case 4:// 已取消（可删除）
                    showCanceled(order, listener);
                    break;
            }
        }
    }

    /**
     * Shows the paying panel and hides the two others, then attaches cancel and confirm handlers
     * and restarts the countdown on the pay view.
     */
    private void showUnpaid(final ParentOrdersResponse.Result.ParentOrder order, int payMinutes,
                            final ParentOrdersAdapter.OnParentOrderActionListener listener) {
        status.setText("待付款");
        paying.setVisibility(View.VISIBLE);
        payedVRetracted.setVisibility(View.GONE);
        canceled.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancelOrder(order.order_id);
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirmOrder(order.order_id);
            }
        });

        // 获取服务器当前时间
        long serverTime = AmountUtils.parseLong(order.system_time) * 1000L + ElapsedTimer.getTimeElapseBuffer();
        // 获取订单创建时间
        long parentOrderCreateTime = DateUtils.parseDate(order.created, DateUtils.DateFormatPattern.yyyy_MM_dd__HH___mm___ss).getTime();

        // Stops any countdown still running from an order previously bound to this recycled view
        // before a new delegate and start time are set.
        pay.stop();
        pay.setCountDownDelegate(new CountDownTimerView.CountDownAdapter() {
            @Override
            public void onFinish() {
                // When the window runs out, the pay button stops taking clicks.
                pay.setClickable(false);
            }
        });
        // 剩余支付时间（毫秒）
        pay.start(parentOrderCreateTime + payMinutes * 60 * 1000L - serverTime);
    }

    /**
     * Shows the paid-or-retracted panel with its retract area. The retract area holds either an
     * active retract button or a refresh button, and the comment button is enabled only if a
     * sub-order has finished.
     */
    private void showPaid(final ParentOrdersResponse.Result.ParentOrder order,
                          final ParentOrdersAdapter.OnParentOrderActionListener listener) {
        status.setText("已付款");
        paying.setVisibility(View.GONE);
        // Stops any countdown left over from an unpaid order previously bound to this row.
        pay.stop();
        canceled.setVisibility(View.GONE);
        retractArea.setVisibility(View.VISIBLE);
        payedVRetracted.setVisibility(View.VISIBLE);

        boolean hasRetractableSubOrders = hasRetractableSubOrder(order);
        boolean hasFinishedSubOrders = hasFinishedSubOrder(order);
        // A single sub-order with retreat_rule "1" is enough to offer retract; otherwise the
        // unRetract view triggers a refresh instead.
        if (hasRetractableSubOrders) {
            unRetract.setVisibility(View.GONE);
            retract.setVisibility(View.VISIBLE);
            retract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onOrderClick(order);
                }
            });
        } else {
            retract.setVisibility(View.GONE);
            unRetract.setVisibility(View.VISIBLE);
            unRetract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onRefresh();
                }
            });
        }

        // When nothing has finished, no new handler is set; a handler from an earlier bind may
        // stay attached, but the setEnabled(false) below keeps the disabled view from firing it.
        if (hasFinishedSubOrders) {
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onCommentOrder(order);
                }
            });
        }
        comment.setEnabled(hasFinishedSubOrders);
    }

    /**
     * Returns true at the first sub-order whose retreat_rule equals "1". A null or empty list, or
     * null rule values, give false because "1".equals is used.
     */
    private boolean hasRetractableSubOrder(ParentOrdersResponse.Result.ParentOrder order) {
        if (order.sub_goods != null) {
            for (ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder : order.sub_goods) {
                if ("1".equals(subOrder.retreat_rule)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same scan as hasRetractableSubOrder but over is_finished: the first "1" returns true,
     * and a null list gives false.
     */
    private boolean hasFinishedSubOrder(ParentOrdersResponse.Result.ParentOrder order) {
        if (order.sub_goods != null) {
            for (ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder : order.sub_goods) {
                if ("1".equals(subOrder.is_finished)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hides the paying and paid panels, stops the countdown, and shows the canceled panel, whose
     * delete button reports order_id.
     */
    private void showCanceled(final ParentOrdersResponse.Result.ParentOrder order,
                              final ParentOrdersAdapter.OnParentOrderActionListener listener) {
        status.setText("已取消");
        paying.setVisibility(View.GONE);
        pay.stop();
        canceled.setVisibility(View.VISIBLE);
        payedVRetracted.setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDeleteOrder(order.order_id);
            }
        });
    }

    /**
     * Uses the same panel as a paid order but hides retractArea, so only the comment button
     * remains, enabled when a sub-order has finished.
     */
    private void showRetracted(final ParentOrdersResponse.Result.ParentOrder order,
                               final ParentOrdersAdapter.OnParentOrderActionListener listener) {
        status.setText("已退班");
        paying.setVisibility(View.GONE);
        pay.stop();
        canceled.setVisibility(View.GONE);
        payedVRetracted.setVisibility(View.VISIBLE);
        retractArea.setVisibility(View.GONE);

        boolean hasFinishedSubOrders = hasFinishedSubOrder(order);
        if (hasFinishedSubOrders) {
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onCommentOrder(order);
                }
            });
        }
        comment.setEnabled(hasFinishedSubOrders);
    }

    /*时间同步*/
    public static class ElapsedTimer {

        /**
         * Map of counters in milliseconds that advance once per second; only "TimeElapseBuffer" is
         * put here. It is null until the first startTicker.
         */
        private static Map<String, Long> elapsedTimes;
        /**
         * Created with the no-argument Handler constructor, so startTicker must be called on a
         * thread with a Looper, and ticks run on that thread.
         */
        private static Handler handler;
        /**
         * Only startTicker synchronizes on this; the getter and stopTicker read and change the map
         * without it.
         */
        private static final Object lock = new Object();
        /**
         * Reposts itself after each run, so the loop continues until stopTicker removes it.
         */
        private static Runnable tickRunnable;

        /**
         * Calling this again while the key is present does nothing, so only one tick loop exists.
         * After stopTicker clears the map, the next call adds the key at 0 and starts a new loop
         * on the existing handler.
         */
        public static void startTicker() {
            synchronized (lock) {
                if (elapsedTimes == null) {
                    handler = new Handler();
                    elapsedTimes = new HashMap<>();
                }
                if (!elapsedTimes.containsKey("TimeElapseBuffer")) {
                    elapsedTimes.put("TimeElapseBuffer", 0l);

                    tickRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 每隔1秒elapsedTime+1000ms
                            for (String key : elapsedTimes.keySet()) {
                                // Each tick adds a fixed 1000 ms; after five ticks the buffer
                                // reads 5000. Because postDelayed timing is not exact, the value
                                // only approximates real elapsed time.
                                elapsedTimes.put(key, elapsedTimes.get(key) + 1000);
                            }
                            handler.postDelayed(tickRunnable, 1000);
                        }
                    };
                    handler.postDelayed(tickRunnable, 1000);
                }
            }
        }

        // 返回时间调整值，用于与服务端时间对齐
        public static long getTimeElapseBuffer() {
            // Returns 0 before startTicker and after stopTicker clears the map.
            if (elapsedTimes != null) {
                return elapsedTimes.containsKey("TimeElapseBuffer") ? elapsedTimes.get("TimeElapseBuffer") : 0;
            }
            return 0;
        }

        // 停止计时器
        public static void stopTicker() {
            // Removes the pending tick and clears the map so the buffer reads 0. Called before any
            // startTicker, the handler is null; the exception that causes is caught and ignored,
            // and nothing changes.
            try {
                handler.removeCallbacks(tickRunnable);
                elapsedTimes.clear();
                tickRunnable = null;
            } catch (Exception e) {

            }
        }
    }
}
