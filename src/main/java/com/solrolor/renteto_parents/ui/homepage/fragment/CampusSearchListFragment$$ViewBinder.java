/*
 * Binds the search list's ListView, SwipeToLoadLayout and EmptyPageLayout from the inflated layout
 * into the fragment by id, failing on a missing id with the quoted field name. unbind clears the
 * three fields so the fragment drops its views.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

public class CampusSearchListFragment$$ViewBinder<T extends CampusSearchListFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
  }

  /**
   * Runs when the view goes away; after it, these fields are null until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyPage = null;
  }
}
