/*
 * Loads one sub-order's details for the order details view: it shows a loader, hides it in
 * onRequestStart, and hands the full response to the view on success.
 */
package com.solrolor.renteto_parents.ui.timetable.checkout;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.MyOrderDetailsParams;
import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.timetable.view.OrderDetailsView;

import rx.Subscription;

public class OrderDetailPresenter extends BasePresenter<OrderDetailsView> {

    public void loadOrderDetail(String orderId,String parentId) {
        getView().showLoading();
        // The order id is sent as subOrderId, together with the parent id.
        Subscription s = ParentApi.getMyOrderDetails(new MyOrderDetailsParams.Builder()
                .subOrderId(orderId)
                .parentId(parentId)
                .build())
                .subscribe(new MessageCallback<MyOrderDetailsResponse>() {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(MyOrderDetailsResponse response) {
                        getView().showOrderDetails(response);
                    }

                    // A failure runs the base handling and then shows the view's error state.
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getView().showError();
                    }

                    // A server error only hides the loader. It skips super and shows no error
                    // state, so the screen keeps whatever it already had.
                    @Override
                    public void onServerError(String code, String message) {
                        getView().hideLoading();
                    }
                });
        addSubscription(s);
    }
}
