/*
 * Loads a merchant's goods into a GoodsGridView, ten items per page. refresh resets page to 1 and
 * shows a progress dialog before requesting. loadMore requests the current page only when the
 * previous response filled a whole page. Each request clears lastCount, onSuccess sets it to the
 * number of items received, and onFinally passes it to advancePage, so page names the next page to
 * fetch. The query also carries the stored longitude and latitude and a fixed type value of "3".
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.response.GoodsResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.GoodsGridView;
import com.solrolor.renteto_parents.utils.PrefsUtils;

public class GoodsPresenter2 extends BasePresenter<GoodsGridView> {

    private final int pageSize = 10;
    private int page = 1;
    /**
     * Item count from the latest response. It stays 0 while a request is in flight or after it
     * fails, and that stops loadMore from paging.
     */
    private int lastCount = 0;

    public void loadMore(String merchantId) {
        // A short page means the list has ended (for example 7 of 10), so no request is made.
        // Before the first successful response lastCount is 0, so loadMore only updates the view
        // until refresh has brought back items.
        if (lastCount < pageSize) {
            getView().showError();
            getView().showEmpty();
        } else {
            requestGoods(merchantId, false);
        }
    }

    /**
     * refresh adds showProgressDialog. The request starts again from page 1.
     */
    public void refresh(String merchantId) {
        page = 1;
        requestGoods(merchantId, true);
    }

    /**
     * Runs from onFinally after any outcome. An empty or failed response leaves page unchanged, so
     * the same page number is asked for again.
     */
    private void advancePage(int count) {
        if (count != 0) {
            this.page += 1;
        }
    }

    public void requestGoods(String merchantId, final boolean refreshing) {
        if (refreshing) {
            getView().showProgressDialog();
        }
        // Reset before subscribing so that a failed request leaves 0 behind and blocks further
        // loadMore calls.
        lastCount = 0;
        addSubscription(ParentApi.getGoods(new GoodsParams.Builder().merchantId(merchantId)
                .lngLat(PrefsUtils.getLocationLng(), PrefsUtils.getLocationLat()).type("3")
                .pageInfo(page, pageSize).build())
                .subscribe(new MessageCallback<GoodsResponse>() {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        getView().showError();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // page stays 1 until a response brings items, so this branch only covers
                        // the initial load.
                        if (page == 1) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(GoodsResponse response) {
                        lastCount = response.result.data.size();
                        // Only an empty first page takes this branch; an empty later page still
                        // reaches showGoodsList with an empty list.
                        if (page == 1 && lastCount == 0) {
                            getView().showLoading();
                        } else {
                            getView().showGoodsList(response.result.data);
                        }
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        super.onServerError(code, msg);
                        if (page == 1) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onException() {
                        super.onException();
                        if (page == 1) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onFinally() {
                        // Reads lastCount after every outcome; it is 0 unless onSuccess ran, so a
                        // failure does not advance the page.
                        advancePage(lastCount);
                    }
                }));
    }
}
