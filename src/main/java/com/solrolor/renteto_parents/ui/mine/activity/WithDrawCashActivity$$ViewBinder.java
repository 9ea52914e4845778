/*
 * Binds the withdrawal records screen's RecyclerView and its SwipeToLoadLayout wrapper into the
 * target by id, failing with the quoted description if either is missing; unbind clears both
 * fields.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;

public class WithDrawCashActivity$$ViewBinder<T extends WithDrawCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    // The layout id stl_load_more maps to the field swipeToLoadLayout, so the id and field name
    // differ here.
    view = finder.findRequiredView(source, R.id.stl_load_more, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.stl_load_more, "field 'swipeToLoadLayout'");
  }

  @Override public void unbind(T target) {
    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
