/*
 * Titled contract for paying an order: it shows the payment response, takes a serial number, and
 * reports errors, messages and the end of loading.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.OrderPaymentResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface PaymentView extends TitledView {

    void showPayment(OrderPaymentResponse paymentURLResponse);

    void setSerialNumber(String serialNumber);

    void showError(String error);

    void showMessage(String message);

    void hideLoading();

}
