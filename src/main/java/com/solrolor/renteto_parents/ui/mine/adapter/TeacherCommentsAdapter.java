/*
 * Shows TeacherComment items in a RecyclerView, and TeacherCommentViewHolder.bindComment draws
 * each row from its item and position. Unlike the parent comments list, no click listener is
 * passed to the rows.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.common.adapter.recycler.BaseRecyclerAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.TeacherCommentViewHolder;

import java.util.List;

public class TeacherCommentsAdapter extends BaseRecyclerAdapter<TeacherCommentsResponse.Result.TeacherComment, TeacherCommentViewHolder> {
    /**
     * The list must hold TeacherComment objects, because the raw List parameter does not check
     * that at compile time.
     */
    public TeacherCommentsAdapter(List list) {
        super(list);
    }

    @Override
    protected TeacherCommentViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new TeacherCommentViewHolder(inflater.inflate(R.layout.widget_teacher_comment, null));
    }

    @Override
    public void onBindViewHolder(TeacherCommentViewHolder holder, int position) {
        holder.bindComment(getItem(position), position);
    }

}
