/*
 * Shows one lesson-plan row: a one-based sequence number whose text size shrinks as the number
 * gains digits, the open date and class time, and a disabled look once the lesson is finished.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

public class CoursePlanViewHolder extends BaseViewHolder<GoodsDetailResponse.Result.LessonPlan> {

    @Bind(R.id.ll_lesson_plan)
    LinearLayout ll_lesson_plan;
    @Bind(R.id.tvOrder)
    TextView tvOrder;
    @Bind(R.id.lessonTimePlan)
    TextView lessonTimePlan;

    public CoursePlanViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bindPlan(GoodsDetailResponse.Result.LessonPlan plan, int position) {
        // Position 0 to 8 shows 1 to 9 at 13sp, and 9 to 98 shows 10 to 99 at 10sp. From position
        // 99, shown as 100, the size drops to 7sp.
        if(position<9){
            tvOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        }else if(position<99){
            tvOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        }else{
            tvOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP,7);
        }
        tvOrder.setText(String.valueOf(position + 1));
        // Only the string 1 counts as finished; both views are set in each branch, so a recycled
        // row never keeps the previous state.
        if("1".equals(plan.is_finished)){
            lessonTimePlan.setEnabled(false);
            tvOrder.setEnabled(false);
        }else{
            tvOrder.setEnabled(true);
            lessonTimePlan.setEnabled(true);
        }
        lessonTimePlan.setText(plan.open_date+" "+plan.class_time);
    }
}
