/*
 * Looks up the coupon list, amount text, disable checkbox and toolbar in the given source by
 * resource id, casts each one to its field's type and stores it on the activity. unbind nulls the
 * same four fields so the activity no longer holds the views after teardown. The toolbar field is
 * bound to the id toolbar, not to an id named after the field.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

public class CouponUseSelectActivity$$ViewBinder<T extends CouponUseSelectActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required: if an id is absent, the finder fails and its message uses the quoted
   * description to name the field. So bind must run after the activity's layout has been set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.unUsedCouponsList, "field 'unUsedCouponsList'");
    target.unUsedCouponsList = finder.castView(view, R.id.unUsedCouponsList, "field 'unUsedCouponsList'");
    view = finder.findRequiredView(source, R.id.unUsedCouponsAmount, "field 'unUsedCouponsAmount'");
    target.unUsedCouponsAmount = finder.castView(view, R.id.unUsedCouponsAmount, "field 'unUsedCouponsAmount'");
    view = finder.findRequiredView(source, R.id.disableCouponChecker, "field 'disableCouponChecker'");
    target.disableCouponChecker = finder.castView(view, R.id.disableCouponChecker, "field 'disableCouponChecker'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbarWrapper'");
    target.toolbarWrapper = finder.castView(view, R.id.toolbar, "field 'toolbarWrapper'");
  }

  @Override public void unbind(T target) {
    target.unUsedCouponsList = null;
    target.unUsedCouponsAmount = null;
    target.disableCouponChecker = null;
    target.toolbarWrapper = null;
  }
}
