/*
 * Fills one course row of a RecyclerView from a GoodsResponse.Result.Goods item. The constructor
 * sizes the row and binds the view fields. bind then casts the model and hands it to renderCourse,
 * which sets text, visibility or images for every bound view except preferentialArea. Each of
 * those views is set on every call and in every branch, so nothing from an item shown earlier in
 * the same holder carries over.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;

public class CampusCourseVH extends BaseViewHolder {

    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.stamp)
    ImageView stamp;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.multiple)
    TextView multiple;
    @Bind(R.id.combo)
    TextView combo;
    @Bind(R.id.preferentialArea)
    LinearLayout preferentialArea;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.mallMoney)
    TextView mallMoney;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.openDate)
    TextView openDate;
    @Bind(R.id.saleCounter)
    TextView saleCounter;

    @Override
    public void bind(Object model, int position) {
        // The model must be a Goods; any other type throws ClassCastException here.
        renderCourse((GoodsResponse.Result.Goods) model, position);
    }

    public CampusCourseVH(View itemView) {
        super(itemView);
        // Each row fills the list's width and is only as tall as its content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, itemView);
    }

    public void renderCourse(GoodsResponse.Result.Goods item, int position) {
        Glide.with(ParentApplication.getContext())
                .load(item.teacher_photo)
                .placeholder(R.mipmap.ic_default_teacher)
                .error(R.mipmap.ic_default_teacher)
                .into(logo);
        name.setText(item.name);
        // Only the exact string "1" shows each badge; null or any other value hides it.
        multiple.setVisibility("1".equals(item.together_discount)?View.VISIBLE:View.GONE);
        combo.setVisibility("1".equals(item.package_discount)?View.VISIBLE:View.GONE);
        // Both a null and an empty teacher name fall back to the fixed label.
        if (TextUtils.isEmpty(item.teacher_name)) {
            teacherName.setText("主讲老师：待定");
        } else {
            teacherName.setText("主讲老师：" + item.teacher_name);
        }
        // Prices are concatenated as they come, so a null cost shows as the text null.
        money.setText("￥" + item.mall_cost);
        mallMoney.setText("校区价 ￥" + item.cost);
        // The strike-through flag is added to the paint's existing flags.
        mallMoney.setPaintFlags(mallMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // For saled 12 and total 30 the text is 已报12/30人. The span then runs from index 2, just
        // past the two-character prefix, to the slash at index 4, so only 12 is colored.
        String saleCounterStr = "已报" + item.saled + "/" + item.total + "人";
        SpannableString spannableString = new SpannableString(saleCounterStr);
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.parseColor("#cf1b1b"));
        spannableString.setSpan(foreSpan, 2, saleCounterStr.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        saleCounter.setText(spannableString);

        courseCounter.setText("课时总数:  " + item.lesson_total + "课时(" + item.minutes + "分钟/课时)");
        openDate.setText("课程时间:  " + item.open_date + "至" + item.end_date);

        // Integer.valueOf also throws NumberFormatException for null, so a missing value lands in
        // the catch as well.
        try {
            // Only status 3 shows the stamp. A non-numeric value is caught and logged, and the
            // stamp is hidden.
            switch (Integer.valueOf(item.is_enforce)) {
                case 3:
                    stamp.setVisibility(View.VISIBLE);
                    break;
                default:
                    stamp.setVisibility(View.GONE);
                    break;
            }
        } catch (NumberFormatException e) {
            stamp.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

}
