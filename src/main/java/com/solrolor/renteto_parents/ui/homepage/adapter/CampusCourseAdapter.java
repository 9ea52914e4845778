/*
 * Shows campus course goods in a RecyclerView. The base adapter's createHolder and
 * onBindViewHolder hooks are routed to createCourseHolder and bindCourse, which inflate the course
 * row and render the goods item at each position. A row click reports the item and its position to
 * the listener given at construction.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.recycler.BaseRecyclerAdapter;
import com.renteto.parents.common.adapter.recycler.BaseRecyclerViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.CampusCourseVH;

import java.util.List;

/**
 * 校区课程适配器
 */
public class CampusCourseAdapter extends BaseRecyclerAdapter {

    /**
     * May be null, in which case row clicks are ignored.
     */
    private BaseRecyclerAdapter.OnItemClickListener listener;

    public CampusCourseAdapter(List<GoodsResponse.Result.Goods> datas, BaseRecyclerAdapter.OnItemClickListener listener) {
        super(datas);
        this.listener = listener;
    }

    public CampusCourseVH createCourseHolder(LayoutInflater inflater, int viewType) {
        // Inflating with a null parent means the root layout's own width and height attributes are
        // not applied to the row.
        return new CampusCourseVH(inflater.inflate(R.layout.widget_campus_course, null));
    }

    public void bindCourse(CampusCourseVH holder, final int position) {
        holder.renderCourse((GoodsResponse.Result.Goods) getItem(position), position);
        // Each bind replaces the row's click handler, so a recycled row reports the position it
        // was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(getItem(position), position);
                }
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder createHolder(LayoutInflater inflater, int viewType) {
        return createCourseHolder(inflater, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because createHolder never makes anything but CampusCourseVH.
        bindCourse((CampusCourseVH) holder, position);
    }
}
