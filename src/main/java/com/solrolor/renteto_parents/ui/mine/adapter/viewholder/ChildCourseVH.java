/*
 * Shows one course a child is enrolled in. Glide loads the avatar, using a default child image as
 * both placeholder and error image, and the course name and address are set as text. Two string
 * flags drive the rest. is_allow_comment decides whether the comment entry is shown. is_enforce
 * picks one of four helpers, and each helper sets both lessonStatus and nextLesson, so every bind
 * overwrites both texts.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.WeekdayUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildCourseVH extends BaseViewHolder<StudentCourseResponse.Result.CourseDetail> {
    @Bind(R.id.childHead)
    CircleImageView childHead;
    @Bind(R.id.lessonName)
    TextView lessonName;
    @Bind(R.id.lessonAddress)
    TextView lessonAddress;
    @Bind(R.id.lessonStatus)
    TextView lessonStatus;
    @Bind(R.id.nextLesson)
    TextView nextLesson;
    @Bind(R.id.comment)
    public TextView comment;
    @Bind(R.id.attendanceInfo)
    public TextView attendanceInfo;

    public ChildCourseVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(StudentCourseResponse.Result.CourseDetail course, int pos) {
        Glide.with(ParentApplication.getContext()).load(course.avatar).dontAnimate().error(R.mipmap.ic_default_child).placeholder(R.mipmap.ic_default_child).into(childHead);
        lessonName.setText(course.course_name);
        lessonAddress.setText("地址: " + course.address);

        //评论
        if ("1".equals(course.is_allow_comment)) {
            // Only the exact string "1" shows the entry; null or any other value hides it, and
            // both branches set visibility so recycled rows stay consistent.
            comment.setVisibility(View.VISIBLE);
        } else {
            comment.setVisibility(View.GONE);
        }

        //下节课
        if ("1".equals(course.is_enforce)) {
            //正常开课
            bindNormalLesson(course);
        } else if ("2".equals(course.is_enforce)) {
            //已停课
            showSuspended();
        } else if ("3".equals(course.is_enforce)) {
            //已结课
            showFinished();
        } else {
            //无下节课
            showNoNextLesson();
        }
    }

    /**
     * Joins open_date, the weekday name and class_time with spaces; a null next_lesson and an
     * empty or null open_date both give the same "none" text.
     */
    private void bindNormalLesson(StudentCourseResponse.Result.CourseDetail course) {
        lessonStatus.setText("正常开课");
        if (course.next_lesson != null) {
            if (TextUtils.isEmpty(course.next_lesson.open_date)) {
                nextLesson.setText("下节: 无");
            } else {
                nextLesson.setText("下节: " + course.next_lesson.open_date + " " + WeekdayUtils.getWeekdayNameFromString(course.next_lesson.week) + " " + course.next_lesson.class_time);
            }
        } else {
            nextLesson.setText("下节: 无");
        }
    }

    /**
     * Runs when is_enforce is "2"; the next-lesson line repeats the suspension instead of showing
     * a date.
     */
    private void showSuspended() {
        lessonStatus.setText("已经停课");
        nextLesson.setText("下节: 已停课");
    }

    /**
     * Runs when is_enforce is "3" and mirrors showSuspended with the finished wording.
     */
    private void showFinished() {
        lessonStatus.setText("已经结课");
        nextLesson.setText("下节: 已结课");
    }

    /**
     * Unlike the other three branches, this one clears lessonStatus instead of naming a status.
     */
    private void showNoNextLesson() {
        lessonStatus.setText("");
        nextLesson.setText("下节: 无");
    }
}
