/*
 * Drives payment at checkout: it confirms an order, pays it through Alipay or from the parent's
 * account balance, checks payment status and loads the balance so it can be compared with the
 * total. Each request method shows progress on the PayView, builds a params object with its
 * Builder and subscribes to the matching ParentApi call through a MessageCallback registered with
 * addSubscription. The callbacks hand results or failures back to the view. Separately, an RxBus
 * EmptyEvent observed from attach time tells the view the payment succeeded. The methods call
 * getView() directly, so a view must be attached when they are invoked.
 */
package com.solrolor.renteto_parents.ui.timetable.checkout;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.BalancePaymentParams;
import com.renteto.parents.api.params.CheckPayStatusParams;
import com.renteto.parents.api.params.ConfirmPaymentParams;
import com.renteto.parents.api.params.OrderPaymentParams;
import com.renteto.parents.api.params.ParentAccountParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.BalancePayResponse;
import com.renteto.parents.api.response.CheckPayStatusResponse;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.api.response.ParentAccountResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.model.event.EmptyEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.timetable.view.PayView;
import com.solrolor.renteto_parents.utils.alipay.AliPayHelper;
import com.solrolor.renteto_parents.utils.observer.LoggingObserver;

import java.util.Map;

import rx.functions.Action1;

public class PaymentPresenter extends BasePresenter<PayView> {
    @Override
    protected void onPostAttach() {
        super.onPostAttach();
        // The bus subscription is made after super.onPostAttach() and registered through
        // addSubscription like the request subscriptions. The event carries no data; only its
        // arrival matters.
        addSubscription(RxBus.observeEvent(EmptyEvent.class).subscribe(new Action1<EmptyEvent>() {
            @Override
            public void call(EmptyEvent emptyEvent) {
                // The view is only touched when isViewAttached() returns true.
                if (isViewAttached()) {
                    getView().showPaySuccess();
                }
            }
        }));
    }


    //确定下单
    public void confirmPayment(String orderId, String parentId) {
        // Progress is shown here and hidden again in onRequestStart and in both error handlers.
        getView().showProgress();
        ConfirmPaymentParams params = new ConfirmPaymentParams.Builder().orderId(orderId).parentId(parentId).build();
        addSubscription(ParentApi.confirmPayment(params).subscribe(new MessageCallback<AddOrderResponse>() {
            // Hides the progress shown by confirmPayment once MessageCallback signals the request
            // start; the error handlers below hide it again, so either path leaves it hidden.
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                getView().hideProgress();
            }

            @Override
            public void onSuccess(AddOrderResponse data) {
                // The AddOrderResponse is passed through unchanged; the presenter keeps nothing
                // from it.
                getView().showOrderCreated(data);
            }

            // Server errors and transport failures are handled the same way, and the code and
            // message are discarded.
            @Override
            public void onServerError(String code, String error) {
                getView().hideProgress();
                getView().showConfirmFailure();
            }

            @Override
            public void onFailure(String msg) {
                getView().hideProgress();
                getView().showConfirmFailure();
            }
        }));
    }

    /**
     * 去支付
     *
     * @param orderId  订单号
     * @param parentId 家长ID
     */
    public void payOrder(String orderId, String parentId) {
        getView().showProgress();
        OrderPaymentParams params = new OrderPaymentParams.Builder().orderID(orderId).parentId(parentId).build();
        addSubscription(ParentApi.payOrder(params).subscribe(new MessageCallback<OrderPaymentResponse>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                getView().hideProgress();
            }

            @Override
            public void onSuccess(OrderPaymentResponse response) {
                // The serial number goes to the view through showCheckError before Alipay starts;
                // it is the value that checkPayStatus takes.
                getView().showCheckError(response.result.serial_number);
                // AliPayHelper.pay needs the view's Context and the payment string from
                // response.result.data; its subscription is registered from inside the request
                // callback.
                addSubscription(AliPayHelper.pay(getView().getContext(), response.result.data).subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object data) {
                        // LoggingObserver delivers an untyped Object, which is cast here to the
                        // String map holding the Alipay result fields; any other type would fail
                        // the cast.
                        handlePayResult((Map<String, String>) data);
                    }

                    public void handlePayResult(Map<String, String> data) {
                        // Only the resultStatus entry is read and forwarded as a raw string; if
                        // the map lacks it, null reaches showAliPayResult.
                        String resultStatus = data.get("resultStatus");
                        getView().showAliPayResult(resultStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An Alipay error only hides loading, and no message is shown.
                        getView().hideLoading();
                    }
                }));
            }

            @Override
            public void onServerError(String code, String error) {
                // Both error paths show the same fixed retry message, whatever the server code or
                // failure text.
                getView().hideProgress();
                getView().showCreateError("支付失败,请重试");
            }

            @Override
            public void onFailure(String msg) {
                getView().hideProgress();
                getView().showCreateError("支付失败,请重试");
            }
        }));
    }

    //查询支付状态
    public void checkPayStatus(String serial_number) {
        getView().showProgress();
        CheckPayStatusParams params = new CheckPayStatusParams.Builder().serialNumber(serial_number).build();
        addSubscription(ParentApi.checkPayStatus(params).subscribe(new MessageCallback<CheckPayStatusResponse>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                getView().hideProgress();
            }

            @Override
            public void onSuccess(CheckPayStatusResponse response) {
                // The whole status response goes to the view without the presenter inspecting it.
                getView().showPayStatus(response);
            }

            @Override
            public void onServerError(String code, String error) {
                getView().hideProgress();
                getView().showPayFailure();
            }

            @Override
            public void onFailure(String msg) {
                getView().hideProgress();
                getView().showPayFailure();
            }
        }));
    }


    //余额支付
    public void payWithBalance(String parentId, String pwd, String orderId) {
        getView().showProgress();
        // The password is put into the params unchanged, alongside the parent and order ids.
        BalancePaymentParams params = new BalancePaymentParams.Builder().parentId(parentId).payPWD(pwd).orderId(orderId).build();
        addSubscription(ParentApi.payWithBalance(params).subscribe(new MessageCallback<BalancePayResponse>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                getView().hideProgress();
            }

            @Override
            public void onSuccess(BalancePayResponse data) {
                // Success only calls showLoading; no field of the response is read.
                getView().showLoading();
            }

            @Override
            public void onCodeError(String code, BalancePayResponse errorResponse) {
                // The default code-error handling runs first, then result.msg from the error
                // response is shown as the order error.
                super.onCodeError(code, errorResponse);
                getView().showOrderError(errorResponse.result.msg);
            }

            @Override
            public void onServerError(String code, String error) {
                // Server errors and failures only hide progress and show no message, unlike the
                // other payment methods.
                getView().hideProgress();
            }

            @Override
            public void onFailure(String msg) {
                getView().hideProgress();
            }
        }));
    }


    /**
     * 余额查询,并展示
     *
     * @param parentId
     */
    public void loadBalance(String parentId) {
        // No progress indicator is shown for the balance lookup.
        ParentAccountParams params = new ParentAccountParams.Builder().parentId(parentId).build();
        addSubscription(ParentApi.getParentAccount(params).subscribe(new MessageCallback<ParentAccountResponse>() {
            @Override
            public void onSuccess(ParentAccountResponse response) {
                float balance = AmountUtils.parseBalance(response.result.data.balances);
                // The total is converted to whole cents by adding half a cent and truncating,
                // which rounds to the nearest cent. For a total of 19.99, 19.995 × 100 truncates
                // to 1999.
                int disPrice = (int) ((getView().getTotalPrice() + 0.005f) * 100.0);
                // The balance gets the same half-cent offset, so both are rounded alike. Example: balance
                // 20.00 gives 2000 ≥ 1999, so sufficient.
                boolean sufficient = (int) ((balance + 0.005f) * 100.0) >= disPrice;
                // The view receives the parsed balance, whether it covers the total, and the total
                // in cents.
                getView().showPrice(balance, sufficient, disPrice);
            }

            @Override
            public void onFailure(String msg) {
                // On any failure the view gets a zero balance marked sufficient and a price of -1.
                // The success path cannot produce -1 for a non-negative total.
                getView().showPrice(0, true, -1);
            }

            @Override
            public void onServerError(String code, String error) {
                getView().showPrice(0, true, -1);
            }
        }));
    }
}
