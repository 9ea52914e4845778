/*
 * Connects GoodsCommentVH's five view fields to the views of a comment row. bind looks up each id
 * in source through the finder and casts the found view to the field's type. unbind sets the same
 * five fields back to null. GoodsCommentVH calls ButterKnife.bind in its constructor, so the
 * fields are filled before any bindData call.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.StarLevelBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsCommentVH$$ViewBinder<T extends GoodsCommentVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the quoted description when the id is missing
    // from source, so a layout that lacks any one of these ids cannot bind.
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
  }

  @Override
  public void unbind(T target) {
    target.reviewerHead = null;
    target.reviewerName = null;
    target.commentDate = null;
    target.starLevelBar = null;
    target.commentContent = null;
  }
}
