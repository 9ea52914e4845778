/*
 * Adapts lesson plans into selectable rows that show either each plan's date or its class time,
 * fixed by the mode given at construction. One plan is held as the selection. Each getView checks
 * a row when its date (Date mode) or class time (Time mode) equals the selected plan's, so several
 * rows sharing that value show checked together. selectPlan moves the selection and redraws all
 * rows.
 */
package com.solrolor.renteto_parents.ui.timetable.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

import java.util.List;

public class LessonTimeAdapter extends BaseListAdapter {

    private LessonTimeSelectorViewHolder.SelectionMode mode;
    private GoodsDetailResponse.Result.LessonPlan selectedPlan;

    @Override
    protected BaseViewHolder onCreateViewHolder(LayoutInflater inflater, int pos) {
        return createViewHolder(inflater, pos);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int pos) {
        bindViewHolder((LessonTimeSelectorViewHolder) holder, pos);
    }

    public LessonTimeAdapter(List<GoodsDetailResponse.Result.LessonPlan> datas,
                             LessonTimeSelectorViewHolder.SelectionMode mode) {
        super(datas);
        this.mode = mode;
        // The first plan starts selected, so the list must hold at least one plan; an empty list
        // throws here.
        selectedPlan = datas.get(0);
    }

    protected LessonTimeSelectorViewHolder createViewHolder(LayoutInflater inflater, int pos) {
        return new LessonTimeSelectorViewHolder(inflater.inflate(R.layout.widget_appoint_time, null), mode);
    }

    protected void bindViewHolder(LessonTimeSelectorViewHolder holder, int pos) {
        holder.bind((GoodsDetailResponse.Result.LessonPlan) getItem(pos), pos);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        convertView = super.getView(pos, convertView, parent);

        // The cast needs the base adapter to have stored a LessonTimeSelectorViewHolder as the
        // row's tag; the check state is set on every call, so a recycled row never keeps the mark
        // of its previous plan.
        LessonTimeSelectorViewHolder holder  = (LessonTimeSelectorViewHolder) convertView.getTag();
        holder.setSelected(isSelected((GoodsDetailResponse.Result.LessonPlan) getItem(pos)));

        return convertView;
    }

    private boolean isSelected(GoodsDetailResponse.Result.LessonPlan plan) {
        boolean selected = false;
        switch (mode) {
            case Date:
                // Example: dates A, A, B with the first plan selected check rows 0 and 1. Each
                // row's open_date (or class_time in Time mode) must be non-null.
                selected = plan.open_date.equals(selectedPlan.open_date);
                break;
            case Time:
                selected = plan.class_time.equals(selectedPlan.class_time);
                break;
        }
        return selected;
    }

    public void selectPlan(int pos) {
        // pos indexes the adapter's data; notifyDataSetChanged makes every visible row recompute
        // its check through getView.
        selectedPlan = (GoodsDetailResponse.Result.LessonPlan) getItem(pos);
        notifyDataSetChanged();
    }
}
