/*
 * Lists a child's courses, wiring each row's comment and attendance views to a
 * CourseActionListener that receives the course at that row. hasOrderId lets callers check whether
 * an order is already among the loaded courses.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.ChildCourseVH;

import java.util.List;

/**
 * 我的孩子的课程Adapter
 */

public class ChildCourseAdapter extends BaseListAdapter<StudentCourseResponse.Result.CourseDetail, ChildCourseVH> {

    public ChildCourseAdapter(List<StudentCourseResponse.Result.CourseDetail> items, CourseActionListener listener) {
        super(items);
        this.listener = listener;
    }

    @Override
    protected ChildCourseVH createViewHolder(LayoutInflater inflater, int viewType) {
        return new ChildCourseVH(inflater.inflate(R.layout.widget_child_course, null));
    }

    @Override
    protected void bindViewHolder(ChildCourseVH holder, final int position) {
        holder.bindData(getItem(position), position);
        // Both listeners look the course up again at tap time and do nothing when no listener was
        // given.
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(getItem(position));
                }
            }
        });
        holder.attendanceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAttendanceClick(getItem(position));
                }
            }
        });
    }

    public interface CourseActionListener {
        void onCommentClick(StudentCourseResponse.Result.CourseDetail course);

        void onAttendanceClick(StudentCourseResponse.Result.CourseDetail course);
    }

    /**
     * Set once by the constructor and may be null.
     */
    private CourseActionListener listener;

    /**
     * Linear scan comparing each course's order_id to orderId; a null id or an empty list gives
     * false without looking at any item. Example: order ids "7" and "9" with orderId "9" returns
     * true at the second course.
     */
    public boolean hasOrderId(String orderId) {
        if (orderId == null) return false;
        if (getCount() == 0) return false;
        for (StudentCourseResponse.Result.CourseDetail course : items) {
            if (orderId.equals(course.order_id)) return true;
        }
        return false;
    }
}
