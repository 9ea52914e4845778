/*
 * Shows a popup listing lesson plans under a header line and above an OK button that dismisses it.
 * setLessonPlans builds a fresh adapter and sets the header text. The next showAtLocation attaches
 * that adapter, sizes the list to its rows (capped at half the screen height) and sets the window
 * height to list plus header plus button. Showing dims the activity background to half alpha, and
 * the dismiss listener set in setupWindow restores it. initViews must have filled the view fields
 * before setLessonPlans or showAtLocation runs.
 */
package com.solrolor.renteto_parents.ui.timetable.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.util.AmountUtils;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.timetable.adapter.CoursePlanAdapter;
import com.solrolor.renteto_parents.utils.ViewUtils;
import com.solrolor.renteto_parents.widget.BasePopupWindow;
import com.solrolor.renteto_parents.widget.FixedListView;

import java.util.List;

public class LessonTimePlanPopup extends BasePopupWindow {

    private FixedListView planList;
    private CoursePlanAdapter planAdapter;
    private TextView counterText;
    private TextView okButton;

    public LessonTimePlanPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected int getPopupHeight() {
        // Default height in integer math, e.g. a 1080 px wide screen gives 1080 × 50 / 72 = 750
        // px; showAtLocation replaces it with a content-based height whenever it attaches a new
        // adapter.
        return AppInfoUtils.getScreenWidth(activity) * 50 / 72;
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_lesson_time_plan;
    }

    @Override
    protected void initViews(View contentView) {
        counterText = (TextView) contentView.findViewById(R.id.lessonPlanCounter);
        planList = (FixedListView) contentView.findViewById(R.id.lessonPlans);
        okButton = (TextView) contentView.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> plans,
                               GoodsDetailResponse.Result.LessonsMinutesBean lessonsMinutes) {
        // The adapter is created even for a null or empty list, so showAtLocation still swaps it
        // in; in that case the header keeps its previous text.
        planAdapter = new CoursePlanAdapter(plans);
        if (plans == null || plans.size() == 0) return;
        int counter = 0;
        int timeCounter = 0;
        for (GoodsDetailResponse.Result.LessonPlan plan : plans) {
            timeCounter += AmountUtils.parseMinutes(plan.minutes);
            counter++;
        }
        StringBuilder sb = new StringBuilder();
        // The header numbers come from lessonsMinutes rather than from the plans, so
        // lessonsMinutes must be non-null whenever plans is non-empty.
        sb.append("课程安排 (").append(lessonsMinutes.lessons_count)
                .append(",  ").append(lessonsMinutes.minutes).append(")");
        counterText.setText(sb.toString());
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        setAnimationStyle(R.style.WindowPopupAnimationStyle);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 alpha set in showAtLocation, however the popup gets closed.
                AppInfoUtils.resetBackgroundAlpha(activity);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Sizing runs whenever setLessonPlans has built an adapter the list does not show yet.
        if (planList.getAdapter() != planAdapter) {
            planList.setAdapter(planAdapter);
            // Measures the rows just attached, then caps them at half the screen height, e.g. on a
            // 1920 px screen a 1200 px list is cut to 960 px.
            int listViewHeight = ViewUtils.getListViewHeight(planList, planList.getCount(), 0);
            if (listViewHeight > AppInfoUtils.getScreenHeight(activity) / 2) {
                listViewHeight = AppInfoUtils.getScreenHeight(activity) / 2;
            }
            ViewGroup.LayoutParams layoutParams = planList.getLayoutParams();
            layoutParams.height = listViewHeight;
            planList.setLayoutParams(layoutParams);
            // Header and button are measured unconstrained so their heights are known before the
            // window lays out; the three heights summed become the window height.
            counterText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            okButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int contentHeight = listViewHeight
                    + counterText.getMeasuredHeight() + okButton.getMeasuredHeight();
            setHeight(contentHeight);
            // update applies the new height to a window that may already be showing.
            update();
        }
        // Each show dims the background; the dismiss listener restores it.
        AppInfoUtils.setBackgroundAlpha(activity, 0.5f);
        // The popup is placed by gravity alone with offsets of 0, whatever x and y were passed.
        super.showAtLocation(parent, gravity, 0, 0);
    }
}
