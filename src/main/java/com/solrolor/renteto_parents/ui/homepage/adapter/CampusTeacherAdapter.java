/*
 * Lists campus teachers in a RecyclerView, inflating one teacher row per item and rendering it
 * through CampusTeacherVH. The list may start out null and grow through addTeachers, which appends
 * to it and refreshes every row. A tap on a row hands the teacher at that position to the optional
 * TeacherClickListener set with setListener.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.TeachersResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.CampusTeacherVH;

import java.util.List;

public class CampusTeacherAdapter extends RecyclerView.Adapter {

    /**
     * May be null until addTeachers supplies a list, and getItemCount counts null as zero rows.
     */
    private List<TeachersResponse.Result.Teacher> teachers;
    private TeacherClickListener listener;

    public CampusTeacherAdapter(List<TeachersResponse.Result.Teacher> teachers) {
        this.teachers = teachers;
    }

    public CampusTeacherVH createTeacherHolder(ViewGroup parent, int viewType) {
        return new CampusTeacherVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_campus_teacher, null));
    }

    public void bindTeacher(CampusTeacherVH holder, final int position) {
        holder.renderTeacher(teachers.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Looks the teacher up again at click time, using the position captured when
                    // the row was bound.
                    listener.onTeacherClick(teachers.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return teachers == null ? 0 : teachers.size();
    }

    public void addTeachers(List<TeachersResponse.Result.Teacher> t) {
        if (teachers == null) {
            // With no list yet, the passed list itself is adopted, so later appends write into the
            // caller's list; the constructor's list is likewise appended to in place.
            teachers = t;
        } else {
            teachers.addAll(t);
        }
        // Redraws every row because the appended range is not reported separately.
        notifyDataSetChanged();
    }

    public void setListener(TeacherClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTeacherHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTeacher((CampusTeacherVH) holder, position);
    }

    /**
     * The callback receives the clicked teacher object, not its position.
     */
    public interface TeacherClickListener {
        void onTeacherClick(TeachersResponse.Result.Teacher teacher);
    }
}
