/*
 * Draws coupon cards for one status, which is set at construction and applied to every row. Status
 * "2" gives an active card with a use button and, near expiry, a days-left hint; any other value
 * hides both, and "3" and "1" each set their own background. Every card shows the merchant short
 * name, the start and end dates, the spending condition and the whole-number amount. The rows come
 * from the constructor or replaceData, appendData adds to them, and both of those methods redraw
 * the whole list.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.response.CouponResponse;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.DateUtils;
import com.solrolor.renteto_parents.utils.ViewUtils;
import com.solrolor.renteto_parents.widget.recycler.CommonRecyclerAdapter;
import com.solrolor.renteto_parents.widget.recycler.delegate.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends CommonRecyclerAdapter<CouponResponse.ResultBean.DataBean> {


    private List<CouponResponse.ResultBean.DataBean> coupons = new ArrayList<>();
    OnCouponUseListener listener;
    /**
     * Width of the card layout, read on the first bind that measures a nonzero value and then
     * reused to size the merchant name on every later row.
     */
    private int layoutWidth;
    private String status;

    public CouponAdapter(Context context, int layoutId, List<CouponResponse.ResultBean.DataBean> datas, String status) {
        super(context, layoutId, datas);
        this.coupons = datas;
        this.status = status;
    }

    public void setOnCouponUseListener(OnCouponUseListener listener) {
        this.listener = listener;
    }

    public void replaceData(List<CouponResponse.ResultBean.DataBean> data) {
        this.coupons = datas = data;
        notifyDataSetChanged();
    }

    public void appendData(List<CouponResponse.ResultBean.DataBean> data) {
        this.coupons.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final ViewHolder holder, final CouponResponse.ResultBean.DataBean coupon, int position) {
        if(layoutWidth==0){
            layoutWidth=ViewUtils.getMeasuredViewWidth(holder.getView(R.id.ll_coupon_select_layout));
        }

        // The status is compared as a string, so a null status takes the else branch like any
        // other value that is not "2".
        if ("2".equals(status)) {
            holder.setVisible(R.id.tv_coupon_use, true);
            holder.setImageResource(R.id.iv_coupon_tip, R.mipmap.coupon_tips);
            holder.setBackgroundResource(R.id.ll_coupon_select_layout, R.mipmap.coupon_able_bg);

            // The hint shows only for 1 to 15 days left: surplus_day "15" shows it, while "16" or
            // "0" hides it. The else branch hides both views explicitly because a recycled row may
            // still show them from an earlier coupon.
            double surplusDay = AmountUtils.parseDouble(coupon.surplus_day);
            if (surplusDay > 0 && surplusDay <= 15) {
                holder.setVisible(R.id.iv_coupon_alive, true);
                holder.setVisible(R.id.tv_coupon_alive, true);
                holder.setText(R.id.tv_coupon_alive, context.getString(R.string.coupon_alive_days, coupon.surplus_day));
            } else {
                holder.setVisible(R.id.iv_coupon_alive, false);
                holder.setVisible(R.id.tv_coupon_alive, false);
            }
            // This uses integer arithmetic, so a layout 700 wide gives the name 700 * 4 / 7 = 400.
            ViewUtils.setViewWidth(holder.getView(R.id.tv_merchant_name), layoutWidth * 4 / 7);
        } else {
            // Only "3" and "1" pick a background here; any other status that is not "2" leaves the
            // card's current background in place.
            if ("3".equals(status)) {
                //过期
                holder.setBackgroundResource(R.id.ll_coupon_select_layout, R.mipmap.coupon_out_date_bg);
            } else if ("1".equals(status)) {
                //使用
                holder.setBackgroundResource(R.id.ll_coupon_select_layout, R.mipmap.coupon_used_bg);
            }
            // With the use button hidden, the name gets a wider share, for example 600 * 5 / 6 =
            // 500.
            ViewUtils.setViewWidth(holder.getView(R.id.tv_merchant_name), layoutWidth * 5 / 6);
            holder.setVisible(R.id.iv_coupon_alive, false);
            holder.setVisible(R.id.tv_coupon_alive, false);
            holder.setVisible(R.id.tv_coupon_use, false);
            holder.setImageResource(R.id.iv_coupon_tip, R.mipmap.coupon_tips_used);
        }

        holder.setText(R.id.tv_merchant_name, context.getString(R.string.coupon_merchat_name, coupon.short_name));
        holder.setText(R.id.tv_coupon_date, DateUtils.formatDate(coupon.start_date, "yyyy.MM.dd") + "-" + DateUtils.formatDate(coupon.end_date, "yyyy.MM.dd"));
        // A null or empty condition is shown as "0" in the same template.
        if (!TextUtils.isEmpty(coupon.condition)) {
            holder.setText(R.id.tv_coupon_condition, context.getString(R.string.coupon_condition, coupon.condition));
        } else {
            holder.setText(R.id.tv_coupon_condition, context.getString(R.string.coupon_condition, "0"));
        }
        // The cast drops any fraction of the parsed amount, so 9.9 shows as 9.
        holder.setText(R.id.tv_coupon_value, ((int) AmountUtils.parseDouble(coupon.money)) + "");
        // The use button passes the coupon's merchant_id, not its id. setOnCouponUseListener must
        // have set the listener before a tap.
        holder.getView(R.id.tv_coupon_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCouponUse(coupon.merchant_id);
            }
        });
        holder.getView(R.id.tv_coupon_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCouponUse(coupon.merchant_id);
            }
        });

    }

    /**
     * Has a single callback, run from the use button's click handler on the UI thread.
     */
    public interface OnCouponUseListener {
        void onCouponUse(String id);
    }

}
