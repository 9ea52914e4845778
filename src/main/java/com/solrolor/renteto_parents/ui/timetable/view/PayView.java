package com.solrolor.renteto_parents.ui.timetable.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.CheckPayStatusResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

/**
 * Checkout view covering price display, order creation and payment status checks.
 */
public interface PayView extends TitledView {

    /**
     * The total price is read back from the view as a double.
     */
    double getTotalPrice();

    /**
     * The float total is shown together with the full-gift flag and the gift amount.
     */
    void showPrice(float totalPrice, boolean fullGiftActive, int fullGiftPrice);

    void showOrderCreated(AddOrderResponse response);

    void showPayStatus(CheckPayStatusResponse response);

    /**
     * Separate error callbacks let each stage (order, pay, check, create) show its own message.
     */
    void showOrderError(String message);

    void showPayError(String message);

    void showCheckError(String message);

    void showCreateError(String message);

    void showLoading();

    void hideLoading();

    void showPaySuccess();

    void showPayFailure();

    void showPayDialog();
}
