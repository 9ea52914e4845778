/*
 * Feeds a RecyclerView with teacher rows, binding each row and forwarding taps to an optional
 * listener along with the tapped teacher. addTeachers adopts the given list when none is held and
 * appends to the held list otherwise, then refreshes every row. getItemCount treats a null list as
 * empty.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.TeachersResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.MerchantTeacherVH;

import java.util.List;

/**
 * 教师列表
 */
public class TeacherAdapter extends RecyclerView.Adapter {
    private List<TeachersResponse.Result.Teacher> teachers;
    private OnTeacherClickListener listener;

    public TeacherAdapter(List<TeachersResponse.Result.Teacher> teachers) {
        this.teachers = teachers;
    }

    /**
     * All rows share one layout, so viewType is ignored.
     */
    public MerchantTeacherVH createTeacherHolder(ViewGroup parent, int viewType) {
        return new MerchantTeacherVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_campus_teacher, null));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTeacherHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTeacherHolder((MerchantTeacherVH) holder, position);
    }


    public void bindTeacherHolder(MerchantTeacherVH holder, final int position) {
        holder.bindData(teachers.get(position), position);
        // The listener field is read at click time, so the listener may be set before or after
        // rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTeacherClick(teachers.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be created before the first page of
        // teachers loads.
        return teachers == null ? 0 : teachers.size();
    }

    public void addTeachers(List<TeachersResponse.Result.Teacher> teachers) {
        // Adopting the passed list means later appends change the caller's list object as well.
        if (this.teachers == null) {
            this.teachers = teachers;
        } else {
            this.teachers.addAll(teachers);
        }
        notifyDataSetChanged();
    }


    public void setOnTeacherClickListener(OnTeacherClickListener teacherClickListener) {
        this.listener = teacherClickListener;
    }

    /**
     * Receives only the teacher, not its row position.
     */
    public interface OnTeacherClickListener {
        void onTeacherClick(TeachersResponse.Result.Teacher teacher);
    }
}
