/*
 * Drives an ExpandableListView of timetable courses in which every course is one group with
 * exactly one child, and both show that same course. The group row carries the avatar, course
 * name, dates, teacher and an expand arrow, and its detail area reports taps through
 * CourseClickListener. The child row adds the child's name, classroom and address. Row views are
 * recycled through holders stored in each view's tag, and setCourses swaps the list and redraws.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TimeTableResponse;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.StringFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 解决课程表可展开listview的adapter
 */
public class ExpandableChildTimeTableAdapter extends BaseExpandableListAdapter {
    /**
     * Public and shared by reference; null is allowed and reads as zero groups, but every position
     * lookup assumes the list is set.
     */
    public List<TimeTableResponse.TimeTableCourse> courses;
    /**
     * Handed to each group holder when it binds, so a listener set after rows are drawn takes
     * effect once they rebind.
     */
    private CourseClickListener listener;

    public interface CourseClickListener{
        void onCourseClick(TimeTableResponse.TimeTableCourse course);
    }

    /**
     * Returns the adapter so the listener can be set in a chain right after construction.
     */
    public ExpandableChildTimeTableAdapter setListener(CourseClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ExpandableChildTimeTableAdapter(List<TimeTableResponse.TimeTableCourse> courses) {
        this.courses = courses;
    }

    public void setCourses(List<TimeTableResponse.TimeTableCourse> courses){
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return courses==null? 0 : courses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per course: the expanded part is a details panel, not a list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCourse(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildCourse(groupPosition, childPosition);
    }

    public TimeTableResponse.TimeTableCourse getCourse(int groupPosition){
        return courses.get(groupPosition);
    }

    /**
     * Ignores childPosition because the single child is the group's own course.
     */
    public TimeTableResponse.TimeTableCourse getChildCourse(int groupPosition, int childPosition){
        return courses.get(groupPosition);
    }

    /**
     * Ids are plain positions and hasStableIds is false, so the list does not count on ids
     * surviving a data change.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GVH viewHolder = null;
        // A fresh view gets a new GVH, whose constructor stores itself as the view's tag; a
        // recycled view gets that holder back from the tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_expand_tt_group,null);
            viewHolder = new GVH(convertView);
        } else {
            viewHolder = (GVH) convertView.getTag();
        }
        // Passes isExpanded so the arrow icon matches the group's current state.
        viewHolder.bindCourse(courses.get(groupPosition), isExpanded, listener);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        VH viewHolder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_expand_tt_item,null);
            viewHolder = new VH(convertView);
        } else {
            viewHolder = (VH) convertView.getTag();
        }
        // Binds the group's course, since the child position can only be 0.
        viewHolder.bindCourse(courses.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected; the only tap target is the group's detail area.
        return false;
    }

    /* * * * * * * * * * * * * * * * * * * ViewHolder
    * */

    static class GVH {
        @Bind(R.id.childHead)
        CircleImageView childHead;
        @Bind(R.id.courseName)
        TextView courseName;
        @Bind(R.id.courseTime)
        TextView courseTime;
        @Bind(R.id.courseTeacher)
        TextView courseTeacher;
        @Bind(R.id.expandArrow)
        ImageView expandArrow;
        @Bind(R.id.courseDetailArea)
        View courseDetailArea;

        private View rootView;

        /**
         * Setting the tag here is what lets getGroupView reuse this holder for a recycled view.
         */
        public GVH(View view) {
            this.rootView = view;
            ButterKnife.bind(this,view);
            view.setTag(this);
        }

        public void bindCourse(final TimeTableResponse.TimeTableCourse course, boolean isExpand, final CourseClickListener listener) {
            // The avatar load skips the fade animation and shows the default child image both
            // while loading and when loading fails.
            Glide.with(ParentApplication.getContext())
                    .load(course.avatar)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_default_child)
                    .error(R.mipmap.ic_default_child)
                    .into(childHead);
            courseName.setText(course.goods_name);
            // Replaces the click handler on every bind so it reports the course now shown, not one
            // from an earlier use of the view.
            courseDetailArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCourseClick(course);
                }
            });
            // Dates and teacher go through format strings, with the start and end times filling
            // the open-date string.
            courseTime.setText(StringFormatter.getFormattedString(rootView.getContext(), R.string.text_tt_course_open_date, course.start_time, course.end_time));
            courseTeacher.setText(StringFormatter.getFormattedString(rootView.getContext(), R.string.text_tt_course_teacher, course.teacher_name));
            if(isExpand) {
                expandArrow.setImageResource(R.mipmap.ic_tt_expanded);
            } else {
                expandArrow.setImageResource(R.mipmap.ic_tt_collapse);
            }

        }
    }

    static class VH {
        @Bind(R.id.childName)
        TextView childName;
        @Bind(R.id.classroom)
        TextView classroom;
        @Bind(R.id.address)
        TextView address;

        private View rootView;

        /**
         * As in GVH, the tag set here is read back by getChildView for recycled views.
         */
        public VH(View view) {
            this.rootView = view;
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        public void bindCourse(TimeTableResponse.TimeTableCourse course) {
            // Each line fills its own format string with one course field: child name, classroom
            // name or address.
            childName.setText(StringFormatter.getFormattedString(rootView.getContext(), R.string.text_tt_course_child, course.name));
            classroom.setText(StringFormatter.getFormattedString(rootView.getContext(), R.string.text_tt_course_classroom, course.classroom_name));
            address.setText(StringFormatter.getFormattedString(rootView.getContext(), R.string.text_tt_course_address, course.address));
        }
    }
}
