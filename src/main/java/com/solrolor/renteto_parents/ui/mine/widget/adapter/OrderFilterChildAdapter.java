/*
 * Lists students for an order filter, showing at most eight rows and marking one chosen student.
 * getView lets the base adapter produce the row, then reads the OrderFilterChildViewHolder from
 * the row's tag. It sets the holder's checked state by comparing that row's student with the
 * stored selection. setSelectedStudent and clearSelection change the selection and ask the list to
 * redraw, so rows pick it up on the next getView pass.
 */
package com.solrolor.renteto_parents.ui.mine.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.base.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

import java.util.List;

public class OrderFilterChildAdapter extends BaseListAdapter<StudentsResponse.Student> {
    /**
     * Cap on the rows reported by getCount; students past index seven stay in the data but are
     * never shown.
     */
    final int maxVisibleCount = 8;

    private StudentsResponse.Student selectedStudent;
    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return createChildViewHolder(inflater, viewType);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindChildViewHolder((OrderFilterChildViewHolder) holder, position);
    }

    public OrderFilterChildAdapter(List<StudentsResponse.Student> data) {
        super(data);
    }

    protected OrderFilterChildViewHolder createChildViewHolder(LayoutInflater inflater, int viewType) {
        View view = inflater.inflate(R.layout.widget_order_filter_child, null);
        return new OrderFilterChildViewHolder(view);
    }

    protected void bindChildViewHolder(OrderFilterChildViewHolder holder, int position) {
        holder.bindStudent(getItem(position), position);
    }
    @Override
    public int getCount() {
        // For example, twelve students give a count of 8 and five give 5.
        int count = super.getCount();
        return count <= maxVisibleCount ? count : maxVisibleCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The holder is read from the row's tag, so the base adapter's getView must have stored it
        // there before this cast.
        OrderFilterChildViewHolder holder = (OrderFilterChildViewHolder) view.getTag();
        // Applied after super.getView returns, so this is the last change to the row's selected
        // state in this call.
        holder.setChecked(isStudentSelected(position));
        return view;
    }

    private boolean isStudentSelected(int position) {
        // Compares by identity, not equality, so a Student with the same data from a fresh
        // response is not matched; a null selection marks no row.
        return this.selectedStudent != null && this.selectedStudent == getItem(position);
    }

    public void setSelectedStudent(StudentsResponse.Student child) {
        this.selectedStudent = child;
        // Without this redraw, rows already on screen would keep their old checked state until
        // scrolled.
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setSelectedStudent(null);
    }


}
