/*
 * Loads one page of packages for a goods item, using the parent's location and merchant, and shows
 * either the list or an empty state. Paging is left to the caller, which passes pageNo and
 * pageSize on each call.
 */
package com.solrolor.renteto_parents.ui.timetable.checkout;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsPackagesListParams;
import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.timetable.view.GoodsPackagesView;

import rx.Subscription;

public class PackageListPresenter extends BasePresenter<GoodsPackagesView> {

    public void loadPackages(String goodsId, String parentId, int pageNo, int pageSize,
                             String lat, String lng, String merchantId) {
        getView().showLoading();
        Subscription s = ParentApi.getGoodsPackages(
                new GoodsPackagesListParams.Builder()
                        .goodsId(goodsId, parentId, lat, lng)
                        .pageInfo(pageNo, pageSize)
                        .buildWithMerchantId(merchantId))
                .subscribe(new MessageCallback<GoodsPackagesListResponse>() {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(GoodsPackagesListResponse response) {
                        // total must be a decimal integer string, or parseInt throws
                        // NumberFormatException. Zero shows the empty state; any other count
                        // passes the whole response to the view.
                        if (Integer.parseInt(response.result.total) == 0) {
                            getView().showEmpty();
                        } else {
                            getView().showPackages(response);
                        }
                    }

                    // A failure adds nothing to the base handling, so the view shows no error of
                    // its own here.
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);

                    }

                    // A server error skips super and shows the server's message through the view.
                    @Override
                    public void onServerError(String code, String message) {
                        getView().hideLoading();
                        getView().showError(message);
                    }
                });

        addSubscription(s);
    }

}
