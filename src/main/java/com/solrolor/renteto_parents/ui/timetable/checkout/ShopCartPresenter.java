/*
 * Handles the shopping cart: it loads the cart for a parent and location, edits it by cart-item
 * ids, and verifies a selection of cart items for a merchant. Each method shows progress on the
 * ShopCarView, subscribes to a ParentApi call through a MessageCallback registered with
 * addSubscription, and hides progress when the callback reports the request start. Results go
 * straight to the view, and nothing is stored in the presenter between calls.
 */
package com.solrolor.renteto_parents.ui.timetable.checkout;

import android.support.annotation.NonNull;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditShopCarParams;
import com.renteto.parents.api.params.OrderListVerificationParams;
import com.renteto.parents.api.params.ShopCarDetailParams;
import com.renteto.parents.api.response.EditShopCarStateResponse;
import com.renteto.parents.api.response.OrderVerificationResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.timetable.view.ShopCarView;

import java.util.List;

public class ShopCartPresenter extends BasePresenter<ShopCarView> {


    /**
     * 编辑购物车课
     *
     * @param shopping_cart_id
     */
    public void editShopCart(List<String> shopping_cart_id) {
        // The whole list of cart ids is sent in one request. Only a server error hides progress
        // again; a failure is left to MessageCallback's default handling.
        getView().showProgress();
        EditShopCarParams params = new EditShopCarParams.Builder().shopping_cart_id(shopping_cart_id).build();
        addSubscription(ParentApi.editShopCart(params).subscribe(new MessageCallback<EditShopCarStateResponse>() {
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                getView().hideProgress();
            }

            @Override
            public void onSuccess(EditShopCarStateResponse data) {
                // The edit response is passed to the view unchanged.
                getView().showEditShopCarState(data);
            }

            @Override
            public void onServerError(String code, String error) {
                getView().hideProgress();
            }
        }));
    }

    /**
     * 在获取课程数据之前进行校验
     *
     * @param parentId
     */
    public void loadOrderVerification(@NonNull final String parentId, @NonNull final List<String> shoppingCartIds, @NonNull final String merchantId) {
        getView().showProgress();
        // buildWithMerchantId finishes the builder with the merchant id in place of build().
        OrderListVerificationParams params = new OrderListVerificationParams.Builder().parentId(parentId).shopping_cart_ids(shoppingCartIds).buildWithMerchantId(merchantId);
        addSubscription(ParentApi.verifyOrderList(params).subscribe(new MessageCallback<OrderVerificationResponse>() {
            @Override
            public void onRequestStart() {
                getView().hideProgress();
            }

            @Override
            public void onSuccess(OrderVerificationResponse data) {
                // Success passes the original arguments back to the view, captured as final
                // parameters; the response body is not read.
                getView().showSubmitState(parentId,shoppingCartIds,merchantId);
            }

            // Server errors are ignored, so neither progress nor any message changes.
            @Override
            public void onServerError(String code, String error) {
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }

            // A code error passes the code and the full response to the view; super is not called,
            // so the default handling does not run.
            @Override
            public void onCodeError(String code, OrderVerificationResponse errorResponse) {
                getView().showOrderVerification(code, errorResponse);
            }
        }));
    }

    /**
     * lat and lng are passed through as strings without parsing.
     */
    public void loadShopCart(String parent_id, String lat, String lng) {
        getView().showProgress();
        addSubscription(ParentApi.getShopCartDetail(new ShopCarDetailParams.Builder().parent_id(parent_id).lat(lat).lng(lng).build())
                .subscribe(new MessageCallback<ShopCarDetailResponse>() {
                    @Override
                    public void onFailure(String msg) {
                        // A transport failure runs the default handling and then shows the empty
                        // cart. A server error does the same after hiding progress, so both errors
                        // end in the empty-cart state.
                        super.onFailure(msg);
                        getView().showShopCarEmpty();
                    }

                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        getView().hideProgress();
                    }

                    @Override
                    public void onSuccess(ShopCarDetailResponse response) {
                        // Only response.result is passed to the view.
                        getView().showShopCarItems(response.result);
                    }

                    @Override
                    public void onServerError(String code, String error) {
                        getView().hideProgress();
                        getView().showShopCarEmpty();
                    }
                }));
    }
}
