/*
 * Shows coupons so one can be picked against an order total. A coupon whose condition the total
 * reaches gets an active card and a checkbox; the rest get a disabled card with no checkbox. The
 * selection is kept in the coupons' own isChecked and isUsed flags plus selectedId. A checkbox
 * click clears those flags on the earlier pick, marks the new coupon and reports its position and
 * id to the OnCouponSelectListener. hasCheckedItem and clearSelection let the host read and reset
 * that state, and binding the preselected coupon writes its position into
 * CouponUseSelectActivity.selectIndex.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.CouponResponse;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.activity.CouponUseSelectActivity;
import com.solrolor.renteto_parents.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CouponResponse.ResultBean.DataBean> coupons = new ArrayList<>();
    private Context context;
    /**
     * The order total as a string, parsed on every bind and compared with each coupon's condition
     * to decide whether that coupon is usable.
     */
    private String totalAmount;
    private OnCouponSelectListener listener;
    /**
     * Id of the coupon that counts as picked. It is set by the constructor, replaced on each
     * checkbox click and set to the empty string by clearSelection.
     */
    private String selectedId;

    public CouponSelectAdapter(Context context, List<CouponResponse.ResultBean.DataBean> data, String totalAmount, String selectedId) {
        this.context = context;
        this.totalAmount = totalAmount;
        this.coupons = data;
        this.selectedId = selectedId;
    }

    public void setListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CouponSelectViewHolder viewHolder = ((CouponSelectViewHolder) holder);
        // A coupon is usable when the parsed total is at least its condition. With a total of 100,
        // a condition of 100 qualifies and a condition of 120 does not. Usable coupons are then
        // split by isUsed and isChecked.
        final CouponResponse.ResultBean.DataBean coupon = coupons.get(position);

        //优惠券
            if (AmountUtils.parseDouble(totalAmount) >= AmountUtils.parseDouble(coupon.condition)) {
                //满足条件的优惠券正常优惠券
                viewHolder.layout.setBackgroundResource(R.mipmap.coupon_able_bg);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            // An isUsed coupon stays pickable only when its id is selectedId, and in that case
            // isChecked is also set here. Any other isUsed coupon gets a hidden checkbox and the
            // occupied background.
            if (coupon.isUsed) {
                if(coupon.id.equals(selectedId)){
                coupon.isChecked=true;
                // The position is published again as a side effect of binding; the screen already
                // set selectIndex to it from the preselected id.
                CouponUseSelectActivity.selectIndex=position;
                viewHolder.layout.setBackgroundResource(R.mipmap.coupon_able_bg);
                viewHolder.tipImage.setImageResource(R.mipmap.coupon_tips);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setChecked(true);
                }else {
                    viewHolder.checkBox.setVisibility(View.GONE);
                    viewHolder.checkBox.setChecked(false);
                    viewHolder.tipImage.setImageResource(R.mipmap.coupon_tips_used);
                    viewHolder.layout.setBackgroundResource(R.mipmap.coupon_disable_occupy);
                }
            } else {
                    // A coupon without isUsed shows as checked when its flag is set or its id
                    // matches selectedId; otherwise it gets an unchecked box. Each branch sets the
                    // checkbox state and visibility itself because a recycled holder keeps
                    // whatever the previous row left.
                    if (coupon.isChecked) {
                        viewHolder.layout.setBackgroundResource(R.mipmap.coupon_able_bg);
                        viewHolder.tipImage.setImageResource(R.mipmap.coupon_tips);
                        viewHolder.checkBox.setVisibility(View.VISIBLE);
                        viewHolder.checkBox.setChecked(true);
                    } else {
                        if(coupon.id.equals(selectedId)){
                            viewHolder.layout.setBackgroundResource(R.mipmap.coupon_able_bg);
                            viewHolder.tipImage.setImageResource(R.mipmap.coupon_tips);
                            viewHolder.checkBox.setVisibility(View.VISIBLE);
                            viewHolder.checkBox.setChecked(true);
                        }else {
                            viewHolder.checkBox.setChecked(false);
                            viewHolder.layout.setBackgroundResource(R.mipmap.coupon_able_bg);
                            viewHolder.tipImage.setImageResource(R.mipmap.coupon_tips);
                            viewHolder.checkBox.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                //不满足条件优惠券
                viewHolder.checkBox.setVisibility(View.GONE);
                // The total does not reach these coupons, so their checkbox is hidden and they
                // cannot be picked.
                viewHolder.tipImage.setImageResource(R.mipmap.coupon_tips_used);
                viewHolder.layout.setBackgroundResource(R.mipmap.coupon_disable_bg);
            }

        viewHolder.merchantNameText.setText(context.getString(R.string.coupon_merchat_name, coupon.short_name));
        viewHolder.dateText.setText(DateUtils.formatDate(coupon.start_date, "yyyy.MM.dd") + "-" + DateUtils.formatDate(coupon.end_date, "yyyy.MM.dd"));
        if (!TextUtils.isEmpty(coupon.condition)) {
            viewHolder.conditionText.setText(context.getString(R.string.coupon_condition, coupon.condition));
        } else {
            viewHolder.conditionText.setText(context.getString(R.string.coupon_condition, "0"));
        }
        // The cast drops any fraction of the parsed amount, so 9.9 shows as 9.
        viewHolder.valueText.setText(((int) AmountUtils.parseDouble(coupon.money)) + "");
        // A new listener is set on every bind so the click acts on this row's coupon and bind-time
        // position, not on the row the holder showed before.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks every checked coupon and the previous pick and releases their isUsed
                // flag, so at most one coupon stays checked. setListener must be called before any click.
                for (CouponResponse.ResultBean.DataBean myCoupon : coupons) {
                    if (myCoupon.isChecked || myCoupon.id.equals(selectedId)) {
                        myCoupon.isChecked = false;
                        myCoupon.isUsed=false;
                    }
                }
                // Storing the new id keeps later binds from treating the old pick as selected
                // through an id match. For example, with selectedId "a", a click on "b" clears a's
                // flags, sets selectedId to "b" and checks b. No notify call is made here, so
                // other rows on screen keep their drawing until they are bound again.
                selectedId=coupon.id;
                coupon.isChecked = true;
                listener.onCouponSelected(position,coupon.id);
            }
        });


    }

    /**
     * Returns true when any coupon has isChecked set. A coupon that matches selectedId without its
     * flag set does not count.
     */
    public boolean hasCheckedItem() {
        for (CouponResponse.ResultBean.DataBean coupon : coupons) {
            if (coupon.isChecked) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears isChecked on every coupon and drops isUsed on those that were checked. With an empty
     * list the loop body never runs, so selectedId keeps its old value.
     */
    public void clearSelection(){
        for (CouponResponse.ResultBean.DataBean coupon : coupons) {
            selectedId="";
            if(coupon.isChecked){
                coupon.isUsed=false;
            }
            coupon.isChecked=false;
        }
    }
    @Override
    public int getItemCount() {
        return coupons.size();
    }


    /**
     * Holds the row's views, looked up once when the holder is created so each bind reuses them.
     */
    class CouponSelectViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView merchantNameText;
        ImageView tipImage;
        TextView conditionText;
        CheckBox checkBox;
        TextView valueText;
        LinearLayout layout;

        public CouponSelectViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        public void findViews(View view) {
            tipImage = ((ImageView) itemView.findViewById(R.id.iv_coupon_tip));
            layout = ((LinearLayout) itemView.findViewById(R.id.ll_coupon_select_layout));
            conditionText = ((TextView) itemView.findViewById(R.id.tv_coupon_condition));
            merchantNameText = ((TextView) itemView.findViewById(R.id.tv_merchant_name));
            dateText = ((TextView) itemView.findViewById(R.id.tv_coupon_date));
            checkBox = ((CheckBox) itemView.findViewById(R.id.iv_coupon_select));
            valueText = ((TextView) itemView.findViewById(R.id.tv_coupon_value));
        }
    }

    /**
     * Called after a click has already updated the flags and selectedId. It passes the position
     * captured when the row was bound and the coupon's id.
     */
    public interface OnCouponSelectListener {
        void onCouponSelected(int position,String couponId);
    }
}
