/*
 * Binds the eight view fields of a TeacherCommentViewHolder to views in its row by id and releases
 * them again: ButterKnife.bind on the holder reaches this class, and unbind nulls the same fields.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class TeacherCommentViewHolder$$ViewBinder<T extends TeacherCommentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws an exception naming the quoted field if the id is missing. castView
        // converts the found view to the field's type, so the teacherHead view must be a
        // CircleImageView.
        target.teacherHead = finder.castView((View) finder.findRequiredView(source, R.id.teacherHead, "field 'teacherHead'"), R.id.teacherHead, "field 'teacherHead'");
        target.teacherName = finder.castView((View) finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'"), R.id.teacherName, "field 'teacherName'");
        target.commentStatus = finder.castView((View) finder.findRequiredView(source, R.id.commentStatus, "field 'commentStatus'"), R.id.commentStatus, "field 'commentStatus'");
        target.commentDate = finder.castView((View) finder.findRequiredView(source, R.id.commentDate, "field 'commentDate'"), R.id.commentDate, "field 'commentDate'");
        target.lessonComment = finder.castView((View) finder.findRequiredView(source, R.id.lessonComment, "field 'lessonComment'"), R.id.lessonComment, "field 'lessonComment'");
        // childHead is declared as a plain ImageView, so any ImageView passes this cast.
        target.childHead = finder.castView((View) finder.findRequiredView(source, R.id.childHead, "field 'childHead'"), R.id.childHead, "field 'childHead'");
        target.lessonChild = finder.castView((View) finder.findRequiredView(source, R.id.lessonChild, "field 'lessonChild'"), R.id.lessonChild, "field 'lessonChild'");
        target.lessonName = finder.castView((View) finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'"), R.id.lessonName, "field 'lessonName'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder keeps no view references, and it must be bound again before
        // bindComment can run.
        target.teacherHead = null;
        target.teacherName = null;
        target.commentStatus = null;
        target.commentDate = null;
        target.lessonComment = null;
        target.childHead = null;
        target.lessonChild = null;
        target.lessonName = null;
    }
}
