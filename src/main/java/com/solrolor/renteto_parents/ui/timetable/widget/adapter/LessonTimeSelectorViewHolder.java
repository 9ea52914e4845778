/*
 * Holds one selector row: a check box and a checked text view that ButterKnife fills from the row
 * view in the constructor. bind writes the plan's open date or class time into the text view
 * according to the mode, and setSelected keeps both views' checked state equal.
 */
package com.solrolor.renteto_parents.ui.timetable.widget.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

public class LessonTimeSelectorViewHolder extends BaseViewHolder<GoodsDetailResponse.Result.LessonPlan> {

    public enum SelectionMode {Date, Time}

    private SelectionMode mode;

    @Bind(R.id.checker)
    CheckBox checker;
    @Bind(R.id.time)
    CheckedTextView time;

    public LessonTimeSelectorViewHolder(View itemView, SelectionMode mode) {
        super(itemView);
        // Binding runs in the constructor, so both view fields exist before bind or setSelected
        // can be called.
        ButterKnife.bind(this, itemView);
        this.mode = mode;
    }

    public void bind(GoodsDetailResponse.Result.LessonPlan lessonPlan, int pos) {
        switch (mode) {
            case Date:
                time.setText(lessonPlan.open_date);
                break;
            case Time:
                time.setText(lessonPlan.class_time);
                break;
        }
    }

    public void setSelected(boolean selected) {
        checker.setChecked(selected);
        time.setChecked(selected);
    }

}
