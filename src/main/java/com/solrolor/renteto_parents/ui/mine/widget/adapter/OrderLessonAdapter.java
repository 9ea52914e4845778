/*
 * Lists attendance records as lesson rows built from the widget_order_lesson_plan layout. The base
 * adapter calls createViewHolder and bindViewHolder, which hand off to the typed methods here.
 * Every holder this adapter creates receives the sourceTag given at construction.
 */
package com.solrolor.renteto_parents.ui.mine.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.common.base.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.Attendance;

import java.util.List;

public class OrderLessonAdapter extends BaseListAdapter<Attendance> {

    /**
     * Fixed for the adapter's lifetime; each OrderLessonViewHolder receives this same value.
     */
    private String sourceTag;

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return createLessonViewHolder(inflater, viewType);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because createViewHolder only ever returns OrderLessonViewHolder
        // instances.
        bindLessonViewHolder((OrderLessonViewHolder) holder, position);
    }

    public OrderLessonAdapter(List<Attendance> data, String sourceTag) {
        super(data);
        this.sourceTag = sourceTag;
    }

    protected OrderLessonViewHolder createLessonViewHolder(LayoutInflater inflater, int viewType) {
        View view = inflater.inflate(R.layout.widget_order_lesson_plan, null);
        return new OrderLessonViewHolder(view, sourceTag);
    }

    protected void bindLessonViewHolder(OrderLessonViewHolder holder, int position) {
        holder.bindLesson(getItem(position), position);
    }


}
