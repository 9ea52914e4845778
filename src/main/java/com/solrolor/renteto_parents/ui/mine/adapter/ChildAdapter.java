/*
 * Lists a parent's children in one of two modes fixed at construction. With showSelection set,
 * each row marks whether it is the default child by comparing ids with defaultStudent; otherwise
 * the row's checker forwards taps to ChildSelectListener. updateStudent and setDefaultStudent
 * change the held data and then redraw every row.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.ChildVH;

import java.util.List;

/**
 * 我的孩子Adapter
 */

public class ChildAdapter extends BaseListAdapter<StudentsResponse.Student, ChildVH> {
    public interface ChildSelectListener {
        void onStudentClick(StudentsResponse.Student student);
    }

    private boolean showSelection;
    private StudentsResponse.Student defaultStudent;
    private ChildSelectListener listener;

    public ChildAdapter(List<StudentsResponse.Student> items,
                        boolean showSelection,
                        StudentsResponse.Student defaultStudent,
                        ChildSelectListener listener) {
        super(items);
        this.showSelection = showSelection;
        this.defaultStudent = defaultStudent;
        this.listener = listener;
    }

    @Override
    protected ChildVH createViewHolder(LayoutInflater inflater, int viewType) {
        return new ChildVH(inflater.inflate(R.layout.widget_child, null));
    }

    @Override
    protected void bindViewHolder(ChildVH holder, final int position) {
        holder.bindData(getItem(position), position);
        if (showSelection) {
            // Selection mode only shows the mark, and no click listener is attached here.
            holder.setDefaultSelected(isDefaultChild(position));
        } else {
            holder.defaultChildTagChecker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStudentClick(getItem(position));
                    }
                }
            });
        }
    }

    /**
     * Compares by id, so a different object with the same id still counts as the default.
     */
    private boolean isDefaultChild(int position) {
        StudentsResponse.Student student = getItem(position);
        boolean isDefault = false;
        try {
            isDefault = defaultStudent.id.equals(student.id);
        } catch (Exception e) {
            // defaultStudent or its id may be null
        }
        return isDefault;
    }

    /**
     * Rebuilds the default flags around one updated student. Example: ids a, b, c and a student
     * with id b; b is replaced in place by the passed object, while a and c get is_default "0". A
     * null student changes nothing.
     */
    public void updateStudent(StudentsResponse.Student student) {
        if (student == null)return;
        for (int i = 0; i<items.size();i++){
            if (items.get(i).id.equals(student.id)){
                items.remove(i);
                items.add(i,student);
            }else {
                items.get(i).is_default = "0";
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Only changes which row is marked in selection mode; the item list is left alone.
     */
    public void setDefaultStudent(StudentsResponse.Student student){
        this.defaultStudent = student;
        notifyDataSetChanged();
    }
}
