/*
 * Connects a CommentOnLessonsActivity to its layout. bind looks up each required view in source by
 * resource id, casts it to the field's type and stores it in the matching field. It then routes
 * clicks on the anonymous toggle and on the submit button to the target's single onClick. unbind
 * sets the same twelve fields back to null. bind has to run before the activity reads any of these
 * fields, or they are still null.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class CommentOnLessonsActivity$$ViewBinder<T extends CommentOnLessonsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the layout has no view with this
        // id, and castView fails the same way if the view is not of the field's type, so a layout
        // change shows up at bind time rather than as a null field later.
        target.teacherHead = finder.castView((View) finder.findRequiredView(source, R.id.teacherHead, "field 'teacherHead'"), R.id.teacherHead, "field 'teacherHead'");
        target.lessonName = finder.castView((View) finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'"), R.id.lessonName, "field 'lessonName'");
        target.merchantName = finder.castView((View) finder.findRequiredView(source, R.id.merchantName, "field 'merchantName'"), R.id.merchantName, "field 'merchantName'");
        target.lessonTeacher = finder.castView((View) finder.findRequiredView(source, R.id.lessonTeacher, "field 'lessonTeacher'"), R.id.lessonTeacher, "field 'lessonTeacher'");
        target.commentContentBox = finder.castView((View) finder.findRequiredView(source, R.id.commentContentBox, "field 'commentContentBox'"), R.id.commentContentBox, "field 'commentContentBox'");
        target.inputLimitTip = finder.castView((View) finder.findRequiredView(source, R.id.inputLimitTip, "field 'inputLimitTip'"), R.id.inputLimitTip, "field 'inputLimitTip'");
        target.effectScore = finder.castView((View) finder.findRequiredView(source, R.id.effectScore, "field 'effectScore'"), R.id.effectScore, "field 'effectScore'");
        target.environmentScore = finder.castView((View) finder.findRequiredView(source, R.id.environmentScore, "field 'environmentScore'"), R.id.environmentScore, "field 'environmentScore'");
        target.attitudeScore = finder.castView((View) finder.findRequiredView(source, R.id.attitudeScore, "field 'attitudeScore'"), R.id.attitudeScore, "field 'attitudeScore'");
        target.anonymousIcon = finder.castView((View) finder.findRequiredView(source, R.id.anonymousIcon, "field 'anonymousIcon'"), R.id.anonymousIcon, "field 'anonymousIcon'");
        // The one local is reused so that the view found for a field is also the view that gets
        // the click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.anonymousComment, "field 'anonymousComment' and method 'onClick'");
        target.anonymousComment = finder.castView(view, R.id.anonymousComment, "field 'anonymousComment'");
        // DebouncingOnClickListener drops a click that follows another within the same frame,
        // which keeps a quick double tap from reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same onClick, which tells the two views apart by id.
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.commentOnLessons, "field 'commentOnLessons' and method 'onClick'");
        target.commentOnLessons = finder.castView(view, R.id.commentOnLessons, "field 'commentOnLessons'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.teacherHead = null;
        target.lessonName = null;
        target.merchantName = null;
        target.lessonTeacher = null;
        target.commentContentBox = null;
        target.inputLimitTip = null;
        target.effectScore = null;
        target.environmentScore = null;
        target.attitudeScore = null;
        target.anonymousIcon = null;
        target.anonymousComment = null;
        target.commentOnLessons = null;
    }
}
