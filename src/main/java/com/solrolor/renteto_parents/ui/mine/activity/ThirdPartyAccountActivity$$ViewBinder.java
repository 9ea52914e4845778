/*
 * Connects ThirdPartyAccountActivity to its layout. bind stores the two status text views and the
 * two action views, and attaches a listener to each action view. Each listener forwards the
 * clicked view to target.onClick, which tells the two apart by id. unbind clears the four fields
 * but leaves the listeners set on the views.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class ThirdPartyAccountActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.ThirdPartyAccountActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    target.weChatBindStatus = finder.castView(finder.findRequiredView(source, R.id.weChatBindStatus, "field 'weChatBindStatus'"), R.id.weChatBindStatus, "field 'weChatBindStatus'");
    view = finder.findRequiredView(source, R.id.weChatAction, "field 'weChatAction' and method 'onClick'");
    target.weChatAction = finder.castView(view, R.id.weChatAction, "field 'weChatAction'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked) {
        target.onClick(clicked);
      }
    });
    target.qqBindStatus = finder.castView(finder.findRequiredView(source, R.id.qqBindStatus, "field 'qqBindStatus'"), R.id.qqBindStatus, "field 'qqBindStatus'");
    view = finder.findRequiredView(source, R.id.qqAction, "field 'qqAction' and method 'onClick'");
    target.qqAction = finder.castView(view, R.id.qqAction, "field 'qqAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.weChatBindStatus = null;
    target.weChatAction = null;
    target.qqBindStatus = null;
    target.qqAction = null;
  }
}
