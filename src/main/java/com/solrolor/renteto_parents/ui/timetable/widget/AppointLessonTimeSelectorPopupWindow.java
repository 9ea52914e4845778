package com.solrolor.renteto_parents.ui.timetable.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.timetable.widget.adapter.LessonTimeAdapter;
import com.solrolor.renteto_parents.ui.timetable.widget.adapter.LessonTimeSelectorViewHolder;
import com.solrolor.renteto_parents.widget.BasePopupWindow;

import java.util.List;

/**
 * 预约试听时选择日期或时间的弹窗，点击一项即选中并关闭
 */
public class AppointLessonTimeSelectorPopupWindow extends BasePopupWindow {

    public interface PlanSelectedListener {
        void onPlanSelected(GoodsDetailResponse.Result.LessonPlan plan);
    }

    public interface TimeSelectedListener {
        void onTimeSelected(GoodsDetailResponse.Result.LessonPlan plan);
    }

    private LessonTimeSelectorViewHolder.SelectionMode mode;
    private TextView titleText;
    private ListView timeList;
    private LessonTimeAdapter adapter;
    private PlanSelectedListener planSelectedListener;
    private TimeSelectedListener timeSelectedListener;

    public AppointLessonTimeSelectorPopupWindow(Activity activity, LessonTimeSelectorViewHolder.SelectionMode mode) {
        super(activity);
        this.mode = mode;
        titleText.setText(mode == LessonTimeSelectorViewHolder.SelectionMode.Date ? "选择试听日期" : "选择试听时间");
    }

    @Override
    protected int getPopupWidth() {
        return AppInfoUtils.getScreenWidth(activity) * 4 / 5;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_appoint_lesson_time;
    }

    @Override
    protected void initViews(View contentView) {
        titleText = (TextView) contentView.findViewById(R.id.appointTitle);
        timeList = (ListView) contentView.findViewById(R.id.appointTimes);
        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.selectPlan(position);
                GoodsDetailResponse.Result.LessonPlan plan = (GoodsDetailResponse.Result.LessonPlan) adapter.getItem(position);
                if (mode == LessonTimeSelectorViewHolder.SelectionMode.Date) {
                    if (planSelectedListener != null) {
                        planSelectedListener.onPlanSelected(plan);
                    }
                } else if (timeSelectedListener != null) {
                    timeSelectedListener.onTimeSelected(plan);
                }
                dismiss();
            }
        });
    }

    /**
     * 每次传入都重建列表，第一项为选中项
     */
    public void setLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> plans) {
        adapter = new LessonTimeAdapter(plans, mode);
        timeList.setAdapter(adapter);
    }

    public void setPlanSelectedListener(PlanSelectedListener planSelectedListener) {
        this.planSelectedListener = planSelectedListener;
    }

    public void setTimeSelectedListener(TimeSelectedListener timeSelectedListener) {
        this.timeSelectedListener = timeSelectedListener;
    }
}
