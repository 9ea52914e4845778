/*
 * Lists a course's lesson plans, inflating one widget_lesson_time_plan row per item and handing
 * the item to CoursePlanViewHolder.bindPlan with its position.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

import java.util.List;

public class CoursePlanAdapter extends BaseListAdapter {
    public CoursePlanAdapter(List dataSet) {
        super(dataSet);
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(LayoutInflater inflater, int viewType) {
        return createPlanHolder(inflater, viewType);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position) {
        bindPlanHolder((CoursePlanViewHolder) holder, position);
    }

    protected CoursePlanViewHolder createPlanHolder(LayoutInflater inflater, int viewType) {
        return new CoursePlanViewHolder(inflater.inflate(R.layout.widget_lesson_time_plan, null));
    }

    protected void bindPlanHolder(CoursePlanViewHolder holder, int position) {
        // The raw data set must contain only LessonPlan objects, since each item is cast before
        // binding; the holder cast in onBindViewHolder holds because createPlanHolder is the only
        // holder source.
        holder.bindPlan((GoodsDetailResponse.Result.LessonPlan) getItem(position), position);
    }
}
