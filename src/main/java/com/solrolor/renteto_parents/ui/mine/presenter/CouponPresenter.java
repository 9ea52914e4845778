/*
 * Requests one page of coupons, filtered by a condition type and value, and passes the response to
 * a CouponView. The loadMore flag travels through to the callbacks. It is handed to showCoupon
 * along with the response, and it decides whether a failed request ends by calling showLoading.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CouponListParams;
import com.renteto.parents.api.response.CouponResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.api.result.CouponsResult;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.CouponView;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券Presenter
 */
public class CouponPresenter extends BasePresenter<CouponView> {

    private Map<String, CouponsResult.Coupons> coupons = new HashMap<>();

    /**
     * 加载数据
     */
    public void loadCoupons(String conditionType, String value, int startPage, int pageSize, final boolean loadMore) {

        getView().showProgress();

        // The third condition argument is always an empty string, and startPage and pageSize are
        // passed unchanged as the page info.
        addSubscription(ParentApi.getCouponList(new CouponListParams.Builder()
                .conditions(conditionType, value, "")
                .pageInfo(startPage, pageSize)
                .build())
                .subscribe(new MessageCallback<CouponResponse>() {

                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        // Stops the refresh and load-more indicators as soon as the request is
                        // answered.
                        getView().showEmptyData();
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(CouponResponse response) {

                        // A total of zero leads to the view's error state rather than to
                        // showCoupon.
                        if (response.result.total == 0) {
                            getView().showError();
                        } else {
                            getView().showCoupon(response, loadMore);
                        }
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        super.onServerError(code, msg);
                        getView().hideLoading();
                        // Only a first-page request (loadMore false) calls showLoading after
                        // hiding it; a failed load-more just hides it.
                        if (!loadMore) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        getView().hideLoading();
                        // Handled the same way as server errors: the base callback runs first,
                        // then loading is hidden, and showLoading follows only for a first page.
                        if (!loadMore) {
                            getView().showLoading();
                        }
                    }
                }));
    }
}
