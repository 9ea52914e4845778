/*
 * Loads a merchant's details, and a preview of its comments, for a MerchantDetailView. loadDetail
 * sends the merchant id with the stored longitude and latitude and shows a progress dialog. After
 * one successful load, later calls do nothing. loadComments asks for page 1 with two items and
 * passes the comment total and those items to the view.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.params.MerchantDetailParams;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.MerchantDetailResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.MerchantDetailView;
import com.solrolor.renteto_parents.utils.PrefsUtils;

public class MerchantDetailPresenter extends BasePresenter<MerchantDetailView> {
    private boolean detailLoaded = false;

    public MerchantDetailPresenter() {
    }

    public void loadDetail(String merchantId) {
        // The flag is set only on success, so after a failure a further call to loadDetail
        // requests again.
        if (!detailLoaded) {
            this.detailLoaded = false;
            getView().showProgressDialog();
            addSubscription(ParentApi.getMerchantDetail(new MerchantDetailParams.Builder()
                    .merchantId(merchantId)
                    .lngLat(PrefsUtils.getLocationLng(), PrefsUtils.getLocationLat()).build())
                    .subscribe(new MessageCallback<MerchantDetailResponse>() {
                        @Override
                        public void onSuccess(MerchantDetailResponse response) {
                            detailLoaded = true;
                            getView().showMerchantDetail(response.result);
                        }
                    }));
        }
    }

    public void loadComments(String merchantId) {
        addSubscription(ParentApi.getGoodsComments(new GoodsCommentsParams.Builder()
                .merchantId(merchantId).pageInfo(1, 2).build())
                .subscribe(new MessageCallback<GoodsCommentsResponse>() {
                    // Overridden with an empty body, so the base onRequestStart is not called for
                    // this request.
                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onSuccess(GoodsCommentsResponse response) {
                        getView().showMerchantComments(response.result.total, response.result.data);
                    }
                }));
    }
}
