/*
 * Fills one comment row from a ParentComment: the author's avatar and name, the date, the star
 * rating, the comment text, the teacher photo and the course details. The generic bind casts its
 * data and calls bindComment. bindWithEditListener does the same fill, then shows or hides the
 * edit area and wires the edit click according to is_edit.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.mine.adapter.ParentCommentsAdapter;
import com.solrolor.renteto_parents.widget.SmartStarLevelBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Extends the raw BaseViewHolder, which is why bind receives Object and casts it.
 */
public class ParentCommentViewHolder extends BaseViewHolder {
    @Bind(R.id.userHead)
    CircleImageView      userHead;
    @Bind(R.id.userName)
    TextView             userName;
    @Bind(R.id.commentDate)
    TextView             commentDate;
    @Bind(R.id.starLevelBar)
    SmartStarLevelBar    starLevelBar;
    @Bind(R.id.lessonComment)
    TextView             lessonComment;
    @Bind(R.id.teacherHead)
    ImageView            teacherHead;
    @Bind(R.id.lessonName)
    TextView             lessonName;
    @Bind(R.id.lessonTeacher)
    TextView             lessonTeacher;
    @Bind(R.id.lessonChild)
    TextView             lessonChild;
    @Bind(R.id.lessonDate)
    TextView             lessonDate;
    @Bind(R.id.comment)
    TextView             comment;
    @Bind(R.id.modifyContainer)
    RelativeLayout       modifyContainer;

    /**
     * The data must be a ParentComment; any other type fails with ClassCastException at the cast.
     */
    @Override
    public void bind(Object data, int position) {
        bindComment((ParentCommentsResponse.Result.ParentComment) data, position);
    }

    public ParentCommentViewHolder(View view) {
        super(view);
        // Forces match-parent width and wrap-content height on the row before the fields are
        // bound.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
    }

    public void bindComment(ParentCommentsResponse.Result.ParentComment parentComment, int position) {
        // 匿名评论显示匿名头像和昵称
        if("1".equals(parentComment.is_anonymous)){
            userHead.setImageResource(R.mipmap.ic_anonymous_avatar);
            userName.setText("****");
        }else{
            // Glide shows the default avatar while the parent photo loads and if loading fails;
            // dontAnimate prevents a fade on the circular view.
            Glide.with(ParentApplication.getContext()).load(parentComment.parent_photo).error(R.mipmap.ic_default_user_avatar)
                    .placeholder(R.mipmap.ic_default_user_avatar).dontAnimate().into(userHead);
            // Non-anonymous rows take the name from UserSession rather than from the comment, so
            // each one shows the current user's name.
            userName.setText(UserSession.getName());
        }

        commentDate.setText(parentComment.modified);
        // The rating comes from parseMeanScore, so a missing or malformed score shows 0 stars
        // rather than failing.
        starLevelBar.setStarLevel(parseMeanScore(parentComment));
        lessonComment.setText(parentComment.curriculum_evaluation);
        Glide.with(ParentApplication.getContext()).load(parentComment.teacher_photo).error(R.mipmap.ic_default_teacher_comment)
                .placeholder(R.mipmap.ic_default_teacher_comment).dontAnimate().into(teacherHead);
        lessonName.setText(parentComment.goods_name);
        // Open and end dates are passed as given into the string resource, with no date parsing.
        lessonDate.setText(ParentApplication.getContext().getString(R.string.text_parents_comment_course_date,
                parentComment.open_date, parentComment.end_date));
        lessonTeacher.setText(ParentApplication.getContext().getString(R.string.text_comment_teacher, parentComment.teacher_name));
        lessonChild.setText(ParentApplication.getContext().getString(R.string.text_parent_comment_child, parentComment.student_name));
    }

    /**
     * mean_score is a numeric string. A decimal value such as "4.5" is rounded to the nearest
     * whole star; a null, blank or non-numeric value gives 0.
     */
    private int parseMeanScore(ParentCommentsResponse.Result.ParentComment parentComment) {
        String score = parentComment.mean_score;
        if (score == null || score.trim().isEmpty()) {
            return 0;
        }
        try {
            // Example: " 4.5 " is trimmed to 4.5, Math.round gives 5, and the long is cast to int;
            // "3.49" gives 3.
            return (int) Math.round(Double.parseDouble(score.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Runs the normal fill first, so the edit handling only changes the edit area and the comment
     * button.
     */
    public void bindWithEditListener(final ParentCommentsResponse.Result.ParentComment parentComment, final ParentCommentsAdapter.OnParentCommentClickListener listener, int position) {
        bindComment(parentComment, position);
        // Only is_edit "1" enables editing; null or any other value falls to the disabled branch.
        if ("1".equals(parentComment.is_edit)) {
            modifyContainer.setVisibility(View.VISIBLE);
            comment.setEnabled(true);
            comment.setClickable(true);
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommentClick(parentComment);
                    }
                }
            });
        } else {
            // The button is disabled and unclickable here. A handler left from an earlier bind of
            // this recycled row stays attached but cannot fire while the view is disabled.
            modifyContainer.setVisibility(View.GONE);
            comment.setEnabled(false);
            comment.setClickable(false);
        }
    }
}
