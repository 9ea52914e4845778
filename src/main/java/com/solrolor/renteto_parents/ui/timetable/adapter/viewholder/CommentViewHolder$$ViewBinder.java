/*
 * Fills and clears the six view fields of a CommentViewHolder for ButterKnife. bind looks each id
 * up in source through the finder and casts the view to the field's declared type. unbind sets the
 * same six fields back to null so the holder drops its view references. Both methods must cover
 * the same fields, and each id must exist in the bound layout.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class CommentViewHolder$$ViewBinder<T extends com.solrolor.renteto_parents.ui.timetable.adapter.viewholder.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the finder's error when this id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.reviewerHead, "field 'reviewerHead'");
    target.reviewerHead = finder.castView(view, R.id.reviewerHead, "field 'reviewerHead'");
    view = finder.findRequiredView(source, R.id.reviewerName, "field 'reviewerName'");
    target.reviewerName = finder.castView(view, R.id.reviewerName, "field 'reviewerName'");
    view = finder.findRequiredView(source, R.id.reviewDate, "field 'reviewDate'");
    target.reviewDate = finder.castView(view, R.id.reviewDate, "field 'reviewDate'");
    view = finder.findRequiredView(source, R.id.starLevel, "field 'starLevel'");
    target.starLevel = finder.castView(view, R.id.starLevel, "field 'starLevel'");
    view = finder.findRequiredView(source, R.id.goodsName, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goodsName, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.commentContent, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.commentContent, "field 'commentContent'");
  }

  @Override
  public void unbind(T target) {
    target.reviewerHead = null;
    target.reviewerName = null;
    target.reviewDate = null;
    target.starLevel = null;
    target.goodsName = null;
    target.commentContent = null;
  }
}
