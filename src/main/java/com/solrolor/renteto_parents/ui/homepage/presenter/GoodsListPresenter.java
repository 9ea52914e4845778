/*
 * Pages through goods for a teacher and merchant, and sends each page and the total count to a
 * GoodsPagedListView. refresh restarts at page 1 with progress shown; loadMore continues only when
 * the previous response held a full page of 10. Each request sends type "4" and the stored
 * location, and zeroes loadedCount. On success loadedCount becomes the result size, and onFinally
 * advances pageIndex when that size is non-zero.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.response.GoodsResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.GoodsPagedListView;
import com.solrolor.renteto_parents.utils.PrefsUtils;

public class GoodsListPresenter extends BasePresenter<GoodsPagedListView> {

    private final int pageSize = 10;
    private int pageIndex = 1;

    /**
     * Item count of the latest successful response; 0 before any response and after a failed one.
     */
    private int loadedCount = 0;


    public void loadMore(String teacherId, String merchantId) {
        // No request unless the previous page was full. For example, 10 of 10 loads the next page,
        // while 4 of 10, or no completed refresh yet, stays here.
        if (loadedCount < pageSize) {
            getView().showEmptyData();
            getView().showNetworkError();
        } else {
            loadGoods(teacherId, merchantId, false);
        }
    }


    /**
     * Resets pageIndex to 1 and requests that page with progress shown.
     */
    public void refresh(String teacherId, String merchantId) {
        pageIndex = 1;
        loadGoods(teacherId, merchantId, true);
    }


    private void loadGoods(String teacherId, String merchantId, boolean showProgress) {
        if (showProgress) {
            getView().showProgress();
        }
        loadedCount = 0;

        // Location is read from stored preferences at call time, and the page is whatever
        // pageIndex holds now.
        final GoodsParams params = new GoodsParams.Builder()
            .teacherId(teacherId)
            .lngLat(PrefsUtils.getLocationLng(), PrefsUtils.getLocationLat())
            .type("4")
            .pageInfo(pageIndex, pageSize)
            .buildWithMerchantId(merchantId);

        addSubscription(ParentApi.getGoods(params)
            .subscribe(new MessageCallback<GoodsResponse>() {
                @Override public void onRequestStart() {
                    super.onRequestStart();
                    getView().showEmptyData();
                }


                @Override public void onFailure(String message) {
                    if (pageIndex == 1) {
                        getView().showLoading();
                    }
                }


                @Override public void onSuccess(GoodsResponse response) {
                    loadedCount = response.result.data.size();
                    // An empty first page shows the error state; an empty later page goes to
                    // appendGoodsList as an empty list.
                    if (pageIndex == 1 && loadedCount == 0) {
                        getView().showError();
                    } else {
                        getView().appendGoodsList(response.result.data);
                    }
                    getView().showCourseCount(response.result.total);
                }


                @Override public void onServerError(String code, String message) {
                    super.onServerError(code, message);
                    if (pageIndex == 1) {
                        getView().showLoading();
                    }
                }


                @Override public void onException() {
                    super.onException();
                    if (pageIndex == 1) {
                        getView().showLoading();
                    }
                }


                @Override public void onFinally() {
                    advancePage(loadedCount);
                }
            }));
    }


    /**
     * When nothing loaded, the same page is requested again next time.
     */
    private void advancePage(int loadedCount) {
        if (loadedCount != 0) {
            pageIndex++;
        }
    }
}
