/*
 * Status-aware contract that is handed a whole coupon response together with an append flag.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.CouponResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

public interface CouponView extends StatusView {

    void showCoupon(CouponResponse coupon, boolean append);

}
