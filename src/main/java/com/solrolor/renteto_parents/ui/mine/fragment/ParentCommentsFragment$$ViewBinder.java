/*
 * Looks up the empty page, the RecyclerView and the SwipeToLoadLayout by id for
 * ParentCommentsFragment, assigns them in bind and clears them in unbind.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

public class ParentCommentsFragment$$ViewBinder<T extends ParentCommentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each findRequiredView throws if its id is missing from source. The RecyclerView comes from
    // swipe_target, and the swipeToLoadLayout field comes from id swipToLoadLayout.
    View view;
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.emptyPage = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
