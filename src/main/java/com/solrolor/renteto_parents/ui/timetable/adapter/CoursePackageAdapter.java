/*
 * Feeds a RecyclerView from a flat list of rows, where each row's itemType picks one of three
 * layouts. Type 1 is a package header with name and sign-up dates. Type 2 is a lesson card with
 * teacher, badges, prices and sold count. Type 3 is a package footer with payment price, discount
 * and a sign-up button. Taps on a lesson card or a footer button go out through the
 * CourseActionListener given to setListener.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.common.util.SpanBuilder;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.timetable.adapter.viewholder.PackagePriceViewHolder;
import com.solrolor.renteto_parents.ui.timetable.adapter.viewholder.LessonViewHolder;
import com.solrolor.renteto_parents.ui.timetable.adapter.viewholder.CoursePackageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CoursePackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives lesson and package taps; the click handlers read this field when the tap happens,
     * not when the row is bound.
     */
    private CourseActionListener listener;

    /**
     * Callbacks for the two tap targets: onPackageClick gets the footer row's package id and
     * adapter position, onGoodsClick gets the lesson row's goods id.
     */
    public interface CourseActionListener {
        void onPackageClick(String packageID, int position);

        void onGoodsClick(String goodsId);
    }

    /**
     * Backing rows; every entry's itemType decides its layout, and one SubGoodsBean type serves
     * header, lesson and footer rows, each reading a different set of its fields.
     */
    private List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> items = new ArrayList<>();
    /**
     * Used to inflate the row layouts and to format the price and count strings.
     */
    private Context context;

    public CoursePackageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, so a later addItems appends into the
     * caller's list; then redraws every row.
     */
    public void setItems(List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and refreshes all rows rather than notifying only the inserted
     * range.
     */
    public void addItems(List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Maps the view type from getItemViewType to a holder: 1 inflates the header layout, 2 the
     * lesson card, 3 the footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new CoursePackageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_package_head, parent, false));
                break;
            case 2:
                holder = new LessonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_package, parent, false));
                break;
            case 3:
                holder = new PackagePriceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_package_foot, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the item here, so the cast below matches the holder
        // onCreateViewHolder built for the same type.
        int viewType = getItemViewType(position);
        final GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean item = items.get(position);
        if (viewType == 1) {
            final CoursePackageViewHolder packageHolder = (CoursePackageViewHolder) holder;
            packageHolder.packageName.setText(item.package_name);
            // Shows the sign-up window as the start and end dates joined inside one bracketed
            // label.
            packageHolder.packageTime.setText("(报名时间：" + item.start_date + " 至" + item.end_date + ")");
        } else if (viewType == 2) {
            final LessonViewHolder lessonHolder = (LessonViewHolder) holder;
            // Loads the teacher photo through the application context and shows the default logo
            // until it arrives.
            Glide.with(ParentApplication.getContext())
                    .load(item.teacher_photo)
                    .placeholder(R.mipmap.ic_campus_logo_default0)
                    .into(lessonHolder.lessonImage);
            // An empty or null district info falls back to a 0 KM label.
            if (TextUtils.isEmpty(item.districtinfo)) {
                lessonHolder.distanceText.setText("0 KM");
            } else {
                lessonHolder.distanceText.setText(item.districtinfo);
            }
            lessonHolder.stateText.setText(item.teacher_name);
            lessonHolder.lessonTime.setText(item.goods_week);

            //放弃课程
            if ("1".equals(item.retreat_rule)) {
                // Each of the three badges is shown only when its flag is exactly the string 1;
                // any other value, null included, hides it, which also resets a recycled view.
                lessonHolder.quitIcon.setVisibility(View.VISIBLE);
            } else {
                lessonHolder.quitIcon.setVisibility(View.GONE);
            }
            //课程转让
            if ("1".equals(item.is_transfer)) {
                lessonHolder.joinIcon.setVisibility(View.VISIBLE);
            } else {
                lessonHolder.joinIcon.setVisibility(View.GONE);
            }
            //免费试听
            if ("1".equals(item.is_audition)) {
                lessonHolder.freeListenIcon.setVisibility(View.VISIBLE);
            } else {
                lessonHolder.freeListenIcon.setVisibility(View.GONE);
            }

            lessonHolder.itemTitle.setText(item.goods_name);
            lessonHolder.itemAddress.setText(item.address);
            lessonHolder.itemTime.setText(item.start_date + "-" + item.end_date);
            // For type 1 the mall price is shown as given; otherwise it is passed through the cost
            // format string.
            if ("1".equals(item.type)) {
                lessonHolder.schoolPriceText.setText(item.mall_price);
            } else {
                lessonHolder.schoolPriceText.setText(context.getString(R.string.cost, item.mall_price));
            }
            // Strikes through the price above, so it reads as the crossed-out original beside the
            // package price set next.
            lessonHolder.schoolPriceText.setPaintFlags(lessonHolder.schoolPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            lessonHolder.priceText.setText(context.getString(R.string.mall_cost, item.package_price));
            // Wraps the sold number in braces so SpanBuilder colours that segment red and the rest
            // grey; for example, 5 sold gives a highlighted 5 followed by the total text.
            CharSequence signCount= SpanBuilder.from(
                    "已报{"+items.get(position).saled+"}"+context.getString(R.string.sign_total,item.total))
                    .delimiters("{}").highlightColor(Color.parseColor("#ff514c")).normalColor(Color.parseColor("#666666")).build();
            lessonHolder.signCountText.setText(signCount);
            // Tapping anywhere in the lesson layout reports the goods id of the item bound at this
            // time.
            lessonHolder.lessonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGoodsClick(item.goods_id);
                }
            });

        } else if (viewType == 3) {
            final PackagePriceViewHolder priceHolder = (PackagePriceViewHolder) holder;
            // The footer shows the payment price as given, then the discount amount as an orange
            // highlighted segment.
            priceHolder.packageCost.setText(item.payment_price);
            CharSequence favourable= SpanBuilder.from("(已优惠{￥"+item.discount_money+"})")
                    .delimiters("{}").highlightColor(Color.parseColor("#f99630")).normalColor(Color.parseColor("#333333")).build();
            priceHolder.favourablePrice.setText(favourable);

            // The button is enabled with the sign-up label only when is_buy is the string 1;
            // otherwise it is disabled and shows the not-started label.
            if( "1".equals(item.is_buy)){
                priceHolder.addCartButton.setText("立即报名");
                priceHolder.addCartButton.setEnabledWithColor(true, R.color.gray_enable);

            }else{
                priceHolder.addCartButton.setText("报名未开始");
                priceHolder.addCartButton.setEnabledWithColor(false, R.color.gray_enable);
            }
            // The click passes the package id and the position captured when the row was bound.
            priceHolder.addCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPackageClick(item.package_id,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Passes itemType 1, 2 or 3 straight through; any other value yields 0.
        int viewType = 0;
        switch (items.get(position).itemType) {
            case 1:
                viewType = 1;
                break;
            case 2:
                viewType = 2;
                break;
            case 3:
                viewType = 3;
                break;
        }
        return viewType;
    }

    public void setListener(CourseActionListener listener) {
        this.listener = listener;
    }
}
