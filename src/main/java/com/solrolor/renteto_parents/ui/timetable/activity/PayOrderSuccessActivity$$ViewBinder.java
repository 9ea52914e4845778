/*
 * Binds the success screen's order-detail link, toolbar and paid-amount label to
 * PayOrderSuccessActivity's fields. It also routes clicks on the link to viewOnclick, and unbind
 * drops the field references.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

public class PayOrderSuccessActivity$$ViewBinder<T extends PayOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order-detail view is both stored in a field and given a click handler, which is why its
    // error description names the method as well.
    view = finder.findRequiredView(source, R.id.browserOrderDetail, "field 'browserOrderDetail' and method 'viewOnclick'");
    target.browserOrderDetail = (TextView) finder.castView(view, R.id.browserOrderDetail, "field 'browserOrderDetail'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so a double tap does
    // not open the orders screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.viewOnclick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (ToolbarWrapper) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.payCoinsTag, "field 'payCoinsTag'");
    target.payCoinsTag = (TextView) finder.castView(view, R.id.payCoinsTag, "field 'payCoinsTag'");
  }

  /**
   * Only the fields are cleared. The click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.browserOrderDetail = null;
    target.toolbar = null;
    target.payCoinsTag = null;
  }
}
