/*
 * Holds the name and time text views of a course package row. They are looked up once in the
 * constructor, so an adapter can set them through the public fields.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

public class CoursePackageViewHolder extends RecyclerView.ViewHolder {
    public CoursePackageViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public void bindViews(View view) {
        packageName = (TextView) view.findViewById(R.id.tv_course_package_name);
        packageTime = (TextView) view.findViewById(R.id.tv_course_package_time);
    }

    public TextView packageName;
    public TextView packageTime;
}
