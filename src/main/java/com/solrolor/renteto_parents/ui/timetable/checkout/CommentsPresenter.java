/*
 * Pages through a goods item's comments, ten at a time, for a comments view. loadFirstPage marks a
 * refresh and asks for page 1. loadNextPage asks for the stored page only if the previous page
 * came back full. Each response records how many comments it held, and onFinally moves the page
 * counter on. pageNo, refreshing and lastPageCount are shared by all calls and their callbacks.
 */
package com.solrolor.renteto_parents.ui.timetable.checkout;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.timetable.view.CommentsView;

import rx.Subscription;

public class CommentsPresenter extends BasePresenter<CommentsView> {
    private int pageNo = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    private int lastPageCount = 0;
    /**
     * Set by the caller before loading; it is sent with every comments request.
     */
    public String campusId;

    public void loadFirstPage(String merchantId, String goodsId, String filterTypeId) {
        refreshing = true;
        requestComments(merchantId, goodsId, filterTypeId, 1);
    }

    public void loadNextPage(String merchantId, String goodsId, String filterTypeId) {
        // a page shorter than the page size was the last one
        if (lastPageCount < pageSize) {
            getView().stopRefreshing();
            getView().showNoMore();
        } else {
            requestComments(merchantId, goodsId, filterTypeId, pageNo);
        }
    }

    private void requestComments(String merchantId, String goodsId, String filterType, int pageNo) {
        GoodsCommentsParams params = new GoodsCommentsParams.Builder()
                .merchantId(merchantId)
                .goodsId(goodsId)
                .campusId(campusId)
                .type(filterType)
                .pageInfo(pageNo, pageSize)
                .build();
        // Cleared before sending, so a request that fails counts as an empty page: pageNo does not
        // advance and the next loadNextPage stops.
        lastPageCount = 0;
        Subscription s = ParentApi.getGoodsComments(params)
                .subscribe(new MessageCallback<GoodsCommentsResponse>() {
                    @Override
                    public void onRequestStart() {
                        getView().hideLoading();
                        getView().stopRefreshing();
                    }

                    @Override
                    public void onFailure(String message) {
                        // The error state is shown only for a first-page load; a failed later page
                        // only shows the toast.
                        if (refreshing) {
                            getView().showError();
                        }
                        getView().showToast(message);
                    }

                    @Override
                    public void onSuccess(GoodsCommentsResponse response) {
                        // total arrives as a string, and only exactly "0" means no comments.
                        // Otherwise the page goes to the view with the refresh flag, and the
                        // per-rating counts go to the filter.
                        if ("0".equals(response.result.total)) {
                            getView().showEmpty();
                        } else {
                            getView().showComments(response.result.data, refreshing);
                            getView().onFilterChanged(
                                    response.result.total,
                                    response.result.good_comment,
                                    response.result.middle_comment,
                                    response.result.bad);
                        }
                        lastPageCount = response.result.data.size();
                    }

                    @Override
                    public void onServerError(String code, String message) {
                        super.onServerError(code, message);
                        if (refreshing) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        // Uses the count stored by onSuccess, or 0 if none was stored for this
                        // request.
                        advancePage(lastPageCount);
                    }
                });
        addSubscription(s);
    }

    // after a non-empty page the next request asks for the following page
    private void advancePage(int newDataCount) {
        // Example: a refreshed first page of 10 sets pageNo to 2, and a following full page raises
        // it to 3. An empty page leaves pageNo unchanged, and refreshing is cleared in every case.
        if (newDataCount != 0) {
            if (refreshing) {
                pageNo = 2;
            } else {
                pageNo++;
            }
        }
        refreshing = false;
    }
}
