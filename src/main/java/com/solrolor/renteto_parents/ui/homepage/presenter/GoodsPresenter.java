/*
 * Loads a campus's goods list ten at a time through ParentApi.getGoods and passes each page to
 * GoodsListView. refresh restarts at page 1 with a progress indicator, and loadMore continues only
 * after a full page. pageIndex and lastCount carry paging state between calls. The callbacks treat
 * pageIndex 1 as the first-page case.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.response.GoodsResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.GoodsListView;
import com.solrolor.renteto_parents.utils.PrefsUtils;

public class GoodsPresenter extends BasePresenter<GoodsListView> {
    //1.分页加载和下拉刷新
    private int pageIndex = 1;
    private final int pageSize = 10;
    //2.上次加载的数据量
    private int lastCount = 0;

    /*
    上次加载不满一页时结束加载，否则加载下一页
     */
    public void loadMore(String campusId) {
        if (lastCount < pageSize) {
            getView().showError();
            getView().showEmpty();
        } else {
            loadGoods(campusId, false);
        }
    }

    /*
    显示加载提示并加载数据
     */
    public void refresh(String campusId) {
        // Resetting pageIndex before loadGoods makes both the request and its callbacks see page
        // 1.
        pageIndex = 1;
        loadGoods(campusId, true);
    }

    /**
     * Requests whatever page pageIndex currently holds; isShow only controls whether showProgress
     * is called first.
     */
    public void loadGoods(String campusId, final boolean isShow) {
        if (isShow) getView().showProgress();
        // Zeroed first, so a request that never succeeds leaves 0. That keeps pageIndex where it
        // is and makes the next loadMore stop.
        lastCount = 0;
        GoodsParams params = new GoodsParams.Builder()
                .campusId(campusId)
                .lngLat(PrefsUtils.getLocationLng(), PrefsUtils.getLocationLat())
                .type("2")
                .pageInfo(pageIndex, pageSize)
                .build();
        addSubscription(ParentApi.getGoods(params).subscribe(new MessageCallback<GoodsResponse>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                getView().showError();
            }

            @Override
            public void onFailure(String msg) {
                // Only a failed first-page request calls hideLoading; later pages fail without a
                // view call.
                if (pageIndex == 1) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(GoodsResponse response) {
                lastCount = response.result.data.size();
                // An empty page 1 calls showLoading, while an empty later page still goes to
                // showGoods.
                if (pageIndex == 1 && lastCount == 0) {
                    getView().showLoading();
                } else {
                    getView().showGoods(response.result.data);
                }
            }

            @Override
            public void onServerError(String errCode, String errMessage) {
                super.onServerError(errCode, errMessage);
                if (pageIndex == 1) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onException() {
                super.onException();
                if (pageIndex == 1) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFinally() {
                updatePage(lastCount);
            }
        }));
    }

    //advance the page index after a non-empty page.
    private void updatePage(int count) {
        // For example, refresh returns 10 items, so pageIndex becomes 2. A loadMore returning 4
        // makes it 3 and sets lastCount to 4, so the next loadMore stops.
        if (count != 0) {
            pageIndex++;
        }
    }
}
