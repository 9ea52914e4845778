/*
 * Connects PayDetailActivity to its layout for ButterKnife: bind finds the amount, order number,
 * lesson name and pay date text views by id and stores each in the matching field of the target.
 * It makes no click bindings.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class PayDetailActivity$$ViewBinder<T extends PayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payAmount, "field 'payAmount'");
    target.payAmount = finder.castView(view, R.id.payAmount, "field 'payAmount'");
    view = finder.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.orderNumber, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.payDate, "field 'payDate'");
    target.payDate = finder.castView(view, R.id.payDate, "field 'payDate'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same four fields, so the activity no longer holds the views.
    target.payAmount = null;
    target.orderNumber = null;
    target.lessonName = null;
    target.payDate = null;
  }
}
