package com.solrolor.renteto_parents.ui.timetable.callback;

/**
 * Receives a coupon row's position, pay amount and selected coupon id.
 */
public interface CartResultView {
    void showCartResult(int position,String payAmount,String selectCouponId);
}
