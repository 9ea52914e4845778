/*
 * Wires LessonDetailsActivity's view fields and click handlers to the views found in source
 * through ButterKnife's Finder, and clears those fields again. bind looks up each id, casts the
 * view to the field's type and stores it on target. Four of the views (back, subscribe, menu and
 * shopping cart) also get a listener that forwards to target.onViewClick. unbind is meant to
 * follow bind and drops every field reference the activity holds.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class LessonDetailsActivity$$ViewBinder<T extends LessonDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is not
    // found, so every view listed here must exist in the layout; castView then checks the view
    // against the field's declared type.
    view = finder.findRequiredView(source, R.id.rvCourseDetails, "field 'rvCourseDetails'");
    target.rvCourseDetails = finder.castView(view, R.id.rvCourseDetails, "field 'rvCourseDetails'");
    // The description also names onViewClick because this view gets a click listener right after
    // its field is set.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickedView is the bound view itself, which is how onViewClick tells the four sources
        // apart by id.
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sign_up, "field 'rl_sign_up'");
    target.rl_sign_up = finder.castView(view, R.id.rl_sign_up, "field 'rl_sign_up'");
    view = finder.findRequiredView(source, R.id.rl_subscribe, "field 'rl_subscribe' and method 'onViewClick'");
    target.rl_subscribe = finder.castView(view, R.id.rl_subscribe, "field 'rl_subscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_add_shoppingcar, "field 'rl_add_shoppingcar'");
    target.rl_add_shoppingcar = finder.castView(view, R.id.rl_add_shoppingcar, "field 'rl_add_shoppingcar'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tv_course_title'");
    target.tv_course_title = finder.castView(view, R.id.tv_course_title, "field 'tv_course_title'");
    view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up'");
    target.tv_sign_up = finder.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'");
    view = finder.findRequiredView(source, R.id.tv_add_shopcar, "field 'tv_add_shopcar'");
    target.tv_add_shopcar = finder.castView(view, R.id.tv_add_shopcar, "field 'tv_add_shopcar'");
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onViewClick'");
    target.iv_menu = finder.castView(view, R.id.iv_menu, "field 'iv_menu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'iv_shopping_car' and method 'onViewClick'");
    target.iv_shopping_car = finder.castView(view, R.id.iv_shopping_car, "field 'iv_shopping_car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_head_menu, "field 'rl_head_menu'");
    target.rl_head_menu = finder.castView(view, R.id.rl_head_menu, "field 'rl_head_menu'");
    view = finder.findRequiredView(source, R.id.rlRootLayout, "field 'rlRootLayout'");
    target.rlRootLayout = finder.castView(view, R.id.rlRootLayout, "field 'rlRootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rvCourseDetails = null;
    target.iv_back = null;
    target.rl_sign_up = null;
    target.rl_subscribe = null;
    target.rl_add_shoppingcar = null;
    target.tv_course_title = null;
    target.tv_sign_up = null;
    target.tv_add_shopcar = null;
    target.iv_menu = null;
    target.iv_shopping_car = null;
    target.rl_head_menu = null;
    target.rlRootLayout = null;
  }
}
