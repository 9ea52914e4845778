/*
 * Connects the order status filter layout to the popup's fields and click handler through
 * ButterKnife. bind looks up each view in source and casts it into the matching field. For the
 * seven status views and the reset and ok views, it also routes clicks to the single onClick
 * method, which tells them apart by view id. unbind clears the fields again.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class OrderStatusFilterPopupWindow$$ViewBinder<T extends OrderStatusFilterPopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because each anonymous click listener below captures it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so the layout
    // must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.childrenGrid, "field 'childrenGrid'");
    target.childrenGrid = finder.castView(view, R.id.childrenGrid, "field 'childrenGrid'");
    view = finder.findRequiredView(source, R.id.childrenTag, "field 'childrenTag'");
    target.childrenTag = finder.castView(view, R.id.childrenTag, "field 'childrenTag'");
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    // DebouncingOnClickListener is ButterKnife's shared guard: a click arriving before the
    // previous debounced click has been released is dropped, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paying, "field 'paying' and method 'onClick'");
    target.paying = finder.castView(view, R.id.paying, "field 'paying'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paid, "field 'paid' and method 'onClick'");
    target.paid = finder.castView(view, R.id.paid, "field 'paid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluation, "field 'evaluation' and method 'onClick'");
    target.evaluation = finder.castView(view, R.id.evaluation, "field 'evaluation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.turned, "field 'turned' and method 'onClick'");
    target.turned = finder.castView(view, R.id.turned, "field 'turned'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exited, "field 'exited' and method 'onClick'");
    target.exited = finder.castView(view, R.id.exited, "field 'exited'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.canceled, "field 'canceled' and method 'onClick'");
    target.canceled = finder.castView(view, R.id.canceled, "field 'canceled'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // reset and ok get no field; only their clicks are wired.
    view = finder.findRequiredView(source, R.id.reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the nine view fields; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.childrenGrid = null;
    target.childrenTag = null;
    target.all = null;
    target.paying = null;
    target.paid = null;
    target.evaluation = null;
    target.turned = null;
    target.exited = null;
    target.canceled = null;
  }
}
