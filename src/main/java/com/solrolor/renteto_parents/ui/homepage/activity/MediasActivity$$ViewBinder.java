/*
 * Binds the three view fields of a MediasActivity to views looked up by resource id in the given
 * source, and sets them back to null on unbind. bind must run before the activity uses the fields.
 * Each lookup is required, so a missing or mistyped view fails bind, with the quoted field text
 * naming it.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

public class MediasActivity$$ViewBinder<T extends MediasActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The field is named medias but is looked up under R.id.swipe_target, so the layout must use
    // that id for the grid.
    target.medias = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'medias'"), R.id.swipe_target, "field 'medias'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.emptyPage = (EmptyPageLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
  }

  /**
   * Drops the activity's references to the three views.
   */
  @Override public void unbind(T target) {
    target.medias = null;
    target.swipeToLoadLayout = null;
    target.emptyPage = null;
  }
}
