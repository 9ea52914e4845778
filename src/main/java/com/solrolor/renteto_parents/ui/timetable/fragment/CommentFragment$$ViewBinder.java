/*
 * Binds the three views that CommentFragment declares with @Bind. Each view is looked up in the
 * source by resource id and cast into the matching fragment field; unbind clears the same fields.
 */
package com.solrolor.renteto_parents.ui.timetable.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when an id is absent, so
    // the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  /**
   * Nulls the fields so the fragment stops holding views of a destroyed hierarchy.
   */
  @Override public void unbind(T target) {
    target.emptyPage = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
