/*
 * Shows one teacher comment. The constructor sizes the row and binds its views. bind casts the
 * untyped data and passes it to bindComment, which loads the teacher and child photos with Glide,
 * fills the name, date, comment, child and lesson text, and maps a numeric performance code to a
 * status string.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.common.util.AmountUtils;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Extends the raw BaseViewHolder, so data arrives as Object and is checked only by the cast in
 * bind.
 */
public class TeacherCommentViewHolder extends BaseViewHolder {
    @Bind(R.id.teacherHead)
    CircleImageView teacherHead;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.commentStatus)
    TextView commentStatus;
    @Bind(R.id.commentDate)
    TextView commentDate;
    @Bind(R.id.lessonComment)
    TextView lessonComment;
    @Bind(R.id.childHead)
    ImageView childHead;
    @Bind(R.id.lessonChild)
    TextView lessonChild;
    @Bind(R.id.lessonName)
    TextView lessonName;

    @Override
    public void bind(Object data, int position) {
        // Data that is not a TeacherComment throws ClassCastException here.
        bindComment((TeacherCommentsResponse.Result.TeacherComment) data, position);
    }

    public TeacherCommentViewHolder(View itemView) {
        super(itemView);
        // Replaces the row's layout params so that it spans the parent's width and wraps its
        // content height.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Fields stay null until this runs, so it must come before any bindComment call.
        ButterKnife.bind(this, itemView);
    }

    public void bindComment(TeacherCommentsResponse.Result.TeacherComment model, int position) {
        Glide.with(ParentApplication.getContext())
                .load(model.teacher_photo)
                .error(R.mipmap.ic_default_teacher_comment)
                .placeholder(R.mipmap.ic_default_teacher_comment)
                .dontAnimate()
                .into(teacherHead);
        teacherName.setText(model.teacher_name);
        commentDate.setText(model.modified);
        lessonComment.setText(model.class_evaluation);

        // The child photo has its own default image, used both while loading and on error.
        Glide.with(ParentApplication.getContext())
                .load(model.student_phonto)
                .error(R.mipmap.ic_default_child_comment)
                .placeholder(R.mipmap.ic_default_child_comment)
                .dontAnimate()
                .into(childHead);
        lessonChild.setText("@" + model.student_name);
        lessonName.setText(model.goods_name);
        // AmountUtils.toInt first turns the value into an int: 1, 2 and 3 select the nice, common
        // and terrible performance texts.
        switch (AmountUtils.toInt(model.class_performance)) {
            case 1:
                commentStatus.setText(R.string.text_nice_performance);
                break;
            case 2:
                commentStatus.setText(R.string.text_common_performance);
                break;
            case 3:
                commentStatus.setText(R.string.text_terrible_performance);
                break;
            // Any other value clears the text, so the status never keeps what an earlier bind
            // left.
            default:
                commentStatus.setText("");
                break;

        }


    }

}
