/*
 * Connects RefundDetailActivity to its layout by finding four required views by id (amount, order
 * number, lesson name and pay date), casting each to its field type and storing it on the
 * activity. unbind clears all four, so the activity keeps no view references afterwards.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class RefundDetailActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.RefundDetailActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target,
      Object source) {
    // Each lookup fails with the quoted field description if the layout lacks that id.
    target.refundAmount = finder.castView(finder.findRequiredView(source, R.id.refundAmount, "field 'refundAmount'"), R.id.refundAmount, "field 'refundAmount'");
    target.orderNumber = finder.castView(finder.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'"), R.id.orderNumber, "field 'orderNumber'");
    target.lessonName = finder.castView(finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'"), R.id.lessonName, "field 'lessonName'");
    target.payDate = finder.castView(finder.findRequiredView(source, R.id.payDate, "field 'payDate'"), R.id.payDate, "field 'payDate'");
  }

  @Override public void unbind(T target) {
    target.refundAmount = null;
    target.orderNumber = null;
    target.lessonName = null;
    target.payDate = null;
  }
}
