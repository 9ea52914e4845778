/*
 * Starts an Alipay top-up for a parent. It sends the parent id and amount to ParentApi. When that
 * request succeeds, it passes the returned order data to AliPayHelper, which launches the payment.
 * The payment subscription is created inside the server call's onSuccess, so payment never starts
 * without an order response. Both subscriptions go through addSubscription. Along the way the view
 * is told about loading state, the payment response, the serial number and the final result
 * status.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ParentAliPayTopUpParams;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.PaymentView;
import com.solrolor.renteto_parents.utils.alipay.AliPayHelper;
import com.solrolor.renteto_parents.utils.observer.LoggingObserver;

import java.util.Map;

public class AliPayTopUpPresenter extends BasePresenter<PaymentView> {

    /**
     * total_fee goes to the builder's money() unchanged as a string; nothing here parses or checks
     * it.
     */
    public void payByAliPay(String parentId, String total_fee) {
        getView().showLoading();
        ParentAliPayTopUpParams aliPayParams = new ParentAliPayTopUpParams.Builder()
                .parentId(parentId)
                .money(total_fee)
                .build();
        addSubscription(
                ParentApi.topUpWithAlipay(aliPayParams)
                        .subscribe(new MessageCallback<OrderPaymentResponse>() {
                            @Override
                            public void onRequestStart() {
                                super.onRequestStart();
                                getView().dismissLoading();
                            }

                            // This override, onServerError and onCodeError only call super, so
                            // those outcomes get the MessageCallback defaults and no extra view
                            // handling.
                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(msg);
                            }

                            @Override
                            public void onSuccess(OrderPaymentResponse response) {
                                // The view gets the order response and its serial number before
                                // AliPayHelper.pay is subscribed.
                                getView().showPayment(response);
                                getView().setSerialNumber(response.result.serial_number);
                                // response.result.data is the payload handed to AliPayHelper.pay
                                // along with the view's activity. This nested subscription is also
                                // added to the presenter, separately from the outer request.
                                addSubscription(
                                        AliPayHelper.pay(getView().getActivity(), response.result.data)
                                                .subscribe(new LoggingObserver() {
                                                    @Override
                                                    public void onNext(Object obj) {
                                                        // The emitted object is cast without a check, so it
                                                        // must be a Map<String, String>; any other type
                                                        // throws ClassCastException here.
                                                        onPayResult((Map<String, String>) obj);
                                                    }

                                                    public void onPayResult(Map<String, String> result) {
                                                        // Only the "resultStatus" entry is shown. If the map
                                                        // lacks that key, get returns null and null is
                                                        // passed to showMessage.
                                                        getView().showMessage(result.get("resultStatus"));
                                                    }

                                                    @Override
                                                    public void onError(Throwable throwable) {
                                                        getView().hideLoading();
                                                    }
                                                })
                                );
                            }

                            @Override
                            public void onServerError(String code, String msg) {
                                super.onServerError(code, msg);
                            }

                            @Override
                            public void onCodeError(String code, OrderPaymentResponse response) {
                                super.onCodeError(code, response);

                            }
                        })
        );
    }
}
