/*
 * Looks up each of the sixteen views a CouponLayout needs by resource ID in the given source and
 * stores it in the matching package-visible field of the target, then clears those same fields on
 * unbind. Binding must run after the coupon layout is inflated into the source, because every
 * lookup is required and fails when the view is absent.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class CouponLayout$$ViewBinder<T extends CouponLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view with findRequiredView, which fails with the quoted field
   * description if the ID is missing, then castView converts it to the field's declared type. Each
   * lookup is independent of the others.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.couponSignet, "field 'couponSignet'");
    target.couponSignet = finder.castView(view, R.id.couponSignet, "field 'couponSignet'");
    view = finder.findRequiredView(source, R.id.couponType, "field 'couponType'");
    target.couponType = finder.castView(view, R.id.couponType, "field 'couponType'");
    view = finder.findRequiredView(source, R.id.couponValidityDate, "field 'couponValidityDate'");
    target.couponValidityDate = finder.castView(view, R.id.couponValidityDate, "field 'couponValidityDate'");
    view = finder.findRequiredView(source, R.id.couponHeader, "field 'couponHeader'");
    target.couponHeader = finder.castView(view, R.id.couponHeader, "field 'couponHeader'");
    view = finder.findRequiredView(source, R.id.couponValue, "field 'couponValue'");
    target.couponValue = finder.castView(view, R.id.couponValue, "field 'couponValue'");
    view = finder.findRequiredView(source, R.id.couponMerchantName, "field 'couponMerchantName'");
    target.couponMerchantName = finder.castView(view, R.id.couponMerchantName, "field 'couponMerchantName'");
    view = finder.findRequiredView(source, R.id.couponMerchantDivider, "field 'couponMerchantDivider'");
    // The two divider fields are declared as plain View, so here and for couponDetailDivider the
    // found view is stored without a cast.
    target.couponMerchantDivider = view;
    view = finder.findRequiredView(source, R.id.tuitionUseTo, "field 'tuitionUseTo'");
    target.tuitionUseTo = finder.castView(view, R.id.tuitionUseTo, "field 'tuitionUseTo'");
    view = finder.findRequiredView(source, R.id.couponInfo, "field 'couponInfo'");
    target.couponInfo = finder.castView(view, R.id.couponInfo, "field 'couponInfo'");
    view = finder.findRequiredView(source, R.id.couponDetailDivider, "field 'couponDetailDivider'");
    target.couponDetailDivider = view;
    view = finder.findRequiredView(source, R.id.couponDetailTag, "field 'couponDetailTag'");
    target.couponDetailTag = finder.castView(view, R.id.couponDetailTag, "field 'couponDetailTag'");
    view = finder.findRequiredView(source, R.id.couponDetailContent, "field 'couponDetailContent'");
    target.couponDetailContent = finder.castView(view, R.id.couponDetailContent, "field 'couponDetailContent'");
    view = finder.findRequiredView(source, R.id.tuitionBkg, "field 'tuitionBkg'");
    target.tuitionBkg = finder.castView(view, R.id.tuitionBkg, "field 'tuitionBkg'");
    view = finder.findRequiredView(source, R.id.couponUsedTag, "field 'couponUsedTag'");
    target.couponUsedTag = finder.castView(view, R.id.couponUsedTag, "field 'couponUsedTag'");
    view = finder.findRequiredView(source, R.id.couponDetailSwitch, "field 'couponDetailSwitch'");
    target.couponDetailSwitch = finder.castView(view, R.id.couponDetailSwitch, "field 'couponDetailSwitch'");
    view = finder.findRequiredView(source, R.id.couponDetailHandler, "field 'couponDetailHandler'");
    target.couponDetailHandler = finder.castView(view, R.id.couponDetailHandler, "field 'couponDetailHandler'");
  }

  /**
   * Sets every field bound above back to null, covering the same sixteen fields as bind; a field
   * added to bind has to be cleared here too, or the target keeps holding that view.
   */
  @Override public void unbind(T target) {
    target.couponSignet = null;
    target.couponType = null;
    target.couponValidityDate = null;
    target.couponHeader = null;
    target.couponValue = null;
    target.couponMerchantName = null;
    target.couponMerchantDivider = null;
    target.tuitionUseTo = null;
    target.couponInfo = null;
    target.couponDetailDivider = null;
    target.couponDetailTag = null;
    target.couponDetailContent = null;
    target.tuitionBkg = null;
    target.couponUsedTag = null;
    target.couponDetailSwitch = null;
    target.couponDetailHandler = null;
  }
}
