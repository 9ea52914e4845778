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
     * The float balance is shown together with the balance-sufficient flag and the total in cents.
     */
    void showPrice(float balance, boolean balanceBill, int totalPrice);

    void showOrderCreated(AddOrderResponse response);

    void showPayStatus(CheckPayStatusResponse response);

    /**
     * Separate error callbacks let each stage (order, check, create) show its own message.
     */
    void showOrderError(String message);

    void showAliPayResult(String resultStatus);

    void showCheckError(String tradeNo);

    void showCreateError(String message);

    void showLoading();

    void hideLoading();

    void showPaySuccess();

    void showPayFailure();

    void showConfirmFailure();
}
