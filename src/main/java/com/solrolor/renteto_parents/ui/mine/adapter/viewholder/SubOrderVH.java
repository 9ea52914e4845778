/*
 * Shows one sub order of a parent order. ButterKnife.bind in the constructor fills the annotated
 * fields through SubOrderVH$$ViewBinder. bindData then loads the teacher photo with Glide and
 * writes the labelled course, child, time, place and price text.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.common.util.AmountUtils;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;

public class SubOrderVH extends BaseViewHolder<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> {
    @Bind(R.id.teacherHead)
    ImageView teacherHead;
    @Bind(R.id.goodsName)
    TextView goodsName;
    @Bind(R.id.childName)
    TextView childName;
    @Bind(R.id.courseStartDate)
    TextView courseStartDate;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.info)
    LinearLayout info;
    @Bind(R.id.payCoins)
    TextView payCoins;

    public SubOrderVH(View itemView) {
        super(itemView);
        // This must run before bindData, because every field used there stays null until this
        // call.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder, int position) {
        // The same default teacher image shows while the photo loads and again if loading fails.
        Glide.with(ParentApplication.getContext()).load(subOrder.sub_teacher_photo).centerCrop()
                .error(R.mipmap.ic_default_teacher_comment)
                .placeholder(R.mipmap.ic_default_teacher_comment)
                .into(teacherHead);
        goodsName.setText("课程: " + subOrder.sub_goods_name);
        childName.setText("孩子: " + subOrder.student_name);
        // Joins the two dates with 至: a start of A and an end of B give "时间: A至B".
        courseStartDate.setText("时间: " + subOrder.sub_start_date + "至" + subOrder.sub_end_date);
        address.setText("地点: " + subOrder.sub_address);
        // The real paid amount is formatted with the BIT_2 pattern and prefixed with the yuan
        // sign.
        payCoins.setText("￥" + AmountUtils.formatAmount(subOrder.sub_real_amount, AmountUtils.DateFormatPattern.BIT_2));
    }
}
