/*
 * Holds one student row. bindStudent writes the student's name and resets the selected state, and
 * setChecked lets the adapter mark the row afterwards.
 */
package com.solrolor.renteto_parents.ui.mine.widget.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

public class OrderFilterChildViewHolder extends BaseViewHolder<StudentsResponse.Student> {

   @Bind(R.id.childName)
    TextView childName;

    public OrderFilterChildViewHolder(View itemView) {
        super(itemView);
        // The view is looked up directly here, so the field is set without a separate binding
        // call.
        childName= (TextView) itemView.findViewById(R.id.childName);
    }

    public void bindStudent(StudentsResponse.Student student,int position){
        childName.setSelected(false);//初始设置未选中
        this.childName.setText(student.name);
    }

    public void setChecked(boolean checked){
        // The selected state is kept on the name view itself, so the layout's selectors decide how
        // a chosen row looks.
        childName.setSelected(checked);
    }
}
