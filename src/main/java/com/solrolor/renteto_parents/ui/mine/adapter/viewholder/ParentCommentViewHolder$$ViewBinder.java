/*
 * Connects each view field of a ParentCommentViewHolder to its layout view by resource id, and
 * releases those fields again. bind finds every id in the source and casts the view to the field's
 * type; unbind sets the same twelve fields back to null.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class ParentCommentViewHolder$$ViewBinder<T extends ParentCommentViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails if an id is missing from the source, and castView fails on a type
     * mismatch; the quoted field name is there only for that failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.userHead, "field 'userHead'");
        target.userHead = finder.castView(view, R.id.userHead, "field 'userHead'");
        view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = finder.castView(view, R.id.userName, "field 'userName'");
        view = finder.findRequiredView(source, R.id.commentDate, "field 'commentDate'");
        target.commentDate = finder.castView(view, R.id.commentDate, "field 'commentDate'");
        view = finder.findRequiredView(source, R.id.starLevelBar, "field 'starLevelBar'");
        target.starLevelBar = finder.castView(view, R.id.starLevelBar, "field 'starLevelBar'");
        view = finder.findRequiredView(source, R.id.lessonComment, "field 'lessonComment'");
        target.lessonComment = finder.castView(view, R.id.lessonComment, "field 'lessonComment'");
        view = finder.findRequiredView(source, R.id.teacherHead, "field 'teacherHead'");
        target.teacherHead = finder.castView(view, R.id.teacherHead, "field 'teacherHead'");
        view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
        target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
        view = finder.findRequiredView(source, R.id.lessonTeacher, "field 'lessonTeacher'");
        target.lessonTeacher = finder.castView(view, R.id.lessonTeacher, "field 'lessonTeacher'");
        view = finder.findRequiredView(source, R.id.lessonChild, "field 'lessonChild'");
        target.lessonChild = finder.castView(view, R.id.lessonChild, "field 'lessonChild'");
        view = finder.findRequiredView(source, R.id.lessonDate, "field 'lessonDate'");
        target.lessonDate = finder.castView(view, R.id.lessonDate, "field 'lessonDate'");
        view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
        target.comment = finder.castView(view, R.id.comment, "field 'comment'");
        view = finder.findRequiredView(source, R.id.modifyContainer, "field 'modifyContainer'");
        target.modifyContainer = finder.castView(view, R.id.modifyContainer, "field 'modifyContainer'");
    }

    /**
     * Nulls exactly the twelve fields that bind assigns, so bind must run again before the
     * holder's views are used.
     */
    @Override
    public void unbind(T target) {
        target.userHead = null;
        target.userName = null;
        target.commentDate = null;
        target.starLevelBar = null;
        target.lessonComment = null;
        target.teacherHead = null;
        target.lessonName = null;
        target.lessonTeacher = null;
        target.lessonChild = null;
        target.lessonDate = null;
        target.comment = null;
        target.modifyContainer = null;
    }
}
