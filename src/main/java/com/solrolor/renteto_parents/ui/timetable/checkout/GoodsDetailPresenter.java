/*
 * Serves a goods detail screen with three independent requests: the detail itself, a two-comment
 * preview, and adding the item to the cart. Each request is registered through addSubscription and
 * reports back only through the view. No state is kept between calls, so they can be issued in any
 * order.
 */
package com.solrolor.renteto_parents.ui.timetable.checkout;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddShopCarParams;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.params.GoodsDetailParams;
import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.timetable.view.GoodsDetailView;

import rx.Subscription;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {

    public void loadGoodsDetail(String goodsId,String parentId) {
        // The loader shown here is hidden in onRequestStart and again on failure or server error.
        getView().showLoading();
        Subscription s = ParentApi.getGoodsDetail(
                new GoodsDetailParams.Builder()
                        .goodsId(goodsId)
                        .parentId(parentId)
                        .build())
                .subscribe(new MessageCallback<GoodsDetailResponse>() {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(GoodsDetailResponse response) {
                        getView().showGoodsDetail(response.result);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getView().hideLoading();
                        getView().showNetworkError();
                    }

                    // Overrides without calling super, so only this handling runs for a server
                    // error. The view shows it the same way as a network failure.
                    @Override
                    public void onServerError(String code, String message) {
                        getView().hideLoading();
                        getView().showNetworkError();
                    }
                });
        addSubscription(s);
    }

    public void loadComments(String goodsId){
        // Asks for page 1 with a size of 2, so the view gets the total count plus a short preview;
        // failures are left to MessageCallback's default handling.
        Subscription s = ParentApi.getGoodsComments(
                new GoodsCommentsParams.Builder()
                        .goodsId(goodsId)
                        .pageInfo(1, 2)
                        .build())
                .subscribe(new MessageCallback<GoodsCommentsResponse>() {
                    @Override
                    public void onSuccess(GoodsCommentsResponse response) {
                        getView().showGoodsComments(response.result.total, response.result.data);
                    }
                });
        addSubscription(s);
    }

    /**
     * num is passed as a string count, and merchantId is applied by buildWithMerchantId. The raw
     * response goes to the view, which reports the cart state.
     */
    public void addToCart(String parentId, String goodsId,String num,String merchantId){
        getView().showLoading();
        Subscription s = ParentApi.addToShopCart(
                new AddShopCarParams.Builder()
                        .number(num)
                        .parentId(parentId)
                        .goodsID(goodsId)
                        .buildWithMerchantId(merchantId))
                .subscribe(new MessageCallback<AddShopCarStateResponse>() {
                    @Override
                    public void onSuccess(AddShopCarStateResponse response) {
                        getView().showAddShopCarState(response);
                    }

                    @Override
                    public void onRequestStart() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onServerError(String code, String message) {
                        // Unlike the detail request, this calls super, so the base server-error
                        // handling runs before the loader is hidden.
                        super.onServerError(code, message);
                        getView().hideLoading();
                    }
                });
        addSubscription(s);
    }
}
