/*
 * Fills the comment-section holder's fields with views found by id in its item layout, and nulls
 * them again on unbind. The holder's constructor calls ButterKnife.bind, which finds this class by
 * name and runs bind with the holder as target. The fields form two matching sets, one per comment
 * card, plus the count text, the watch link and the containers whose visibility the adapter
 * switches by the number of comments.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

/**
 * The type bound limits targets to the comment holder, whose field types (CircleImageView,
 * StarLevelBar, ExpandableTextView and the layouts) decide what each cast below returns.
 */
public class CourseDetailsAdpater$CommnetViewHolder$$ViewBinder<T extends CourseDetailsAdpater.CommnetViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All fifteen lookups are required and run in order. If an id is missing from source, or its
   * view has the wrong type, binding stops with an error naming that field before the remaining
   * fields are set.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
    target.tv_comment_count = finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
    view = finder.findRequiredView(source, R.id.rl_comment2, "field 'rl_comment2'");
    target.rl_comment2 = finder.castView(view, R.id.rl_comment2, "field 'rl_comment2'");
    view = finder.findRequiredView(source, R.id.rl_comment1, "field 'rl_comment1'");
    target.rl_comment1 = finder.castView(view, R.id.rl_comment1, "field 'rl_comment1'");
    view = finder.findRequiredView(source, R.id.tv_watch_comment, "field 'tv_watch_comment'");
    target.tv_watch_comment = finder.castView(view, R.id.tv_watch_comment, "field 'tv_watch_comment'");
    view = finder.findRequiredView(source, R.id.reviewerHead, "field 'reviewerHead'");
    target.reviewerHead = finder.castView(view, R.id.reviewerHead, "field 'reviewerHead'");
    view = finder.findRequiredView(source, R.id.reviewerName, "field 'reviewerName'");
    target.reviewerName = finder.castView(view, R.id.reviewerName, "field 'reviewerName'");
    view = finder.findRequiredView(source, R.id.commentDate, "field 'commentDate'");
    target.commentDate = finder.castView(view, R.id.commentDate, "field 'commentDate'");
    view = finder.findRequiredView(source, R.id.starLevelBar, "field 'starLevelBar'");
    target.starLevelBar = finder.castView(view, R.id.starLevelBar, "field 'starLevelBar'");
    view = finder.findRequiredView(source, R.id.commentContent, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.commentContent, "field 'commentContent'");
    view = finder.findRequiredView(source, R.id.rl_watch_comment, "field 'rl_watch_comment'");
    target.rl_watch_comment = finder.castView(view, R.id.rl_watch_comment, "field 'rl_watch_comment'");
    // The second card's views repeat the first card's set with a 2 suffix, and both sets are bound
    // even when the adapter later hides the second card.
    view = finder.findRequiredView(source, R.id.reviewerHead2, "field 'reviewerHead2'");
    target.reviewerHead2 = finder.castView(view, R.id.reviewerHead2, "field 'reviewerHead2'");
    view = finder.findRequiredView(source, R.id.reviewerName2, "field 'reviewerName2'");
    target.reviewerName2 = finder.castView(view, R.id.reviewerName2, "field 'reviewerName2'");
    view = finder.findRequiredView(source, R.id.commentDate2, "field 'commentDate2'");
    target.commentDate2 = finder.castView(view, R.id.commentDate2, "field 'commentDate2'");
    view = finder.findRequiredView(source, R.id.starLevelBar2, "field 'starLevelBar2'");
    target.starLevelBar2 = finder.castView(view, R.id.starLevelBar2, "field 'starLevelBar2'");
    view = finder.findRequiredView(source, R.id.commentContent2, "field 'commentContent2'");
    target.commentContent2 = finder.castView(view, R.id.commentContent2, "field 'commentContent2'");
  }

  /**
   * Clears the same fifteen fields so the holder drops its view references; bind must run again
   * before the adapter can use them.
   */
  @Override
  public void unbind(T target) {
    target.tv_comment_count = null;
    target.rl_comment2 = null;
    target.rl_comment1 = null;
    target.tv_watch_comment = null;
    target.reviewerHead = null;
    target.reviewerName = null;
    target.commentDate = null;
    target.starLevelBar = null;
    target.commentContent = null;
    target.rl_watch_comment = null;
    target.reviewerHead2 = null;
    target.reviewerName2 = null;
    target.commentDate2 = null;
    target.starLevelBar2 = null;
    target.commentContent2 = null;
  }
}
