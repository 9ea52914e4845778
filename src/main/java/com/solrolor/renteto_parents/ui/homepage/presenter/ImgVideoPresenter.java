/*
 * Pages through a campus's goods images and videos for a CampusMediaView, 15 items per request.
 * refresh requests page 1 with a progress dialog and marks the load as first. loadMore requests
 * the stored page only when the last response held a full 15 items. Each response's item count
 * goes into lastCount. In onFinally, updatePage moves page forward and clears firstLoad, and
 * firstLoad is passed to showMedia along with the items.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsImgVideoParams;
import com.renteto.parents.api.response.GoodsImgVideoResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.CampusMediaView;

public class ImgVideoPresenter extends BasePresenter<CampusMediaView> {
    private final int pageSize = 15;
    private int page = 1;
    /**
     * True from refresh until the next request finishes, whatever its outcome.
     */
    private boolean firstLoad = true;
    private int lastCount = 0;

    public void refresh(String campusId, String merchantId) {
        firstLoad = true;
        getView().showProgressDialog();
        // Passes 1 directly and leaves the page field alone. updatePage then sets the field to 2
        // if items came back.
        requestPage(campusId, merchantId, 1);
    }

    public void loadMore(String campusId, String merchantId) {
        // Fewer than 15 items last time, or a failure that left lastCount at 0, means no further
        // request is made.
        if (lastCount < pageSize) {
            getView().showLoading();
            getView().showError();
        } else {
            requestPage(campusId, merchantId, this.page);
        }
    }

    // After the first non-empty page the next request continues from page 2
    private void updatePage(int size) {
        if (size != 0) {
            if (firstLoad) {
                this.page = 2;
            } else {
                this.page++;
            }
        }
        // Cleared whatever the size, so only the response to refresh's request is treated as
        // first.
        firstLoad = false;
    }

    private void requestPage(String campusId, String merchantId, int page) {
        GoodsImgVideoParams.Builder builder = new GoodsImgVideoParams.Builder();
        builder.campusId(campusId).pageInfo(page, pageSize);
        // Reset so lastCount is 0 in onFinally unless onSuccess ran.
        lastCount = 0;
        addSubscription(ParentApi.getGoodsImagesAndVideos(builder.buildWithMerchantId(merchantId))
                .subscribe(new MessageCallback<GoodsImgVideoResponse>() {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The empty state is shown only while no response has completed since the
                        // last refresh.
                        if (firstLoad) {
                            getView().showEmpty();
                        }
                        getView().showToast(msg);
                    }

                    @Override
                    public void onSuccess(GoodsImgVideoResponse response) {
                        // Emptiness is decided by result.total, while lastCount, which controls
                        // paging, uses the size of the returned data.
                        if (response.result.total == 0) {
                            getView().hideLoading();
                        } else {
                            getView().showMedia(response.result.data, firstLoad);
                        }
                        lastCount = response.result.data.size();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        super.onServerError(code, msg);
                        if (firstLoad) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        // Pages forward using the count from this response, or 0 if it failed.
                        updatePage(lastCount);
                    }
                }));
    }
}
