/*
 * Pages through comments for a teacher and comment type, and passes them to a CommentsView along
 * with summary counts and per-aspect scores. loadFirstPage and loadMore both call loadComments,
 * which requests one page of 10 and reports back through MessageCallback. Each request zeroes
 * loadedCount, onSuccess sets it to the returned list size, and onFinally moves pageIndex forward
 * only when that size is non-zero. loadMore asks for another page only when the last response
 * filled a whole page.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.CommentsView;

public class GoodsCommentsPresenter extends BasePresenter<CommentsView> {

    private final int pageSize = 10;
    /**
     * 1-based page that the next loadMore requests.
     */
    private int pageIndex = 1;
    /**
     * Set when loadMore starts a request so that an overlapping loadMore returns early;
     * onRequestStart clears it.
     */
    private boolean loading = false;

    private int loadedCount = 0;


    public GoodsCommentsPresenter() {}


    /**
     * Always requests page 1 with progress shown. pageIndex is reset to 1, so a later loadMore
     * continues from the page after it.
     */
    public void loadFirstPage(String teacherId, String type) {
        pageIndex = 1;
        loadComments(teacherId, type, 1, true);
    }


    public void loadMore(String teacherId, String type) {
        if (loading) {
            return;
        }

        // Example: with pageSize 10, a last response of 10 comments requests pageIndex. A response
        // of 7, or 0 because nothing has loaded yet, takes this branch and sends no request.
        if (loadedCount < pageSize) {
            getView().hideProgress();
            getView().showEmptyData();
            getView().showNetworkError();
            loading = false;
        } else {
            loading = true;
            loadComments(teacherId, type, pageIndex, false);
        }
    }


    private void loadComments(String teacherId, String type, final int page,
                              boolean showLoading) {
        if (showLoading) {
            getView().showProgress();
        }

        final GoodsCommentsParams params =
            new GoodsCommentsParams.Builder()
                .teacherId(teacherId)
                .type(type)
                .pageInfo(page, pageSize)
                .build();
        // Zeroed before subscribing so that a failed request leaves 0 and advancePage keeps the
        // same page.
        loadedCount = 0;
        addSubscription(ParentApi.getGoodsComments(params)
            .subscribe(new MessageCallback<GoodsCommentsResponse>() {
                @Override public void onRequestStart() {
                    super.onRequestStart();
                    getView().showEmptyData();
                    loading = false;
                }


                @Override public void onFailure(String message) {
                    // page is the captured argument, so this tests the page that was requested.
                    if (page == 1) {
                        getView().showLoading();
                    }
                    getView().showToast(message);
                }


                @Override public void onSuccess(GoodsCommentsResponse response) {
                    // total arrives as a string and is compared to "0"; the summary and score
                    // calls below run in both cases.
                    if ("0".equals(response.result.total)) {
                        getView().showError();
                    } else {
                        getView().showCommentList(response.result.data);
                    }
                    getView().showCommentSummary(response.result.good_comment,
                        response.result.middle_comment, response.result.bad);
                    getView().showCommentDetail(response.result.comment_parent_num,
                        response.result.comment_score_sum,
                        response.result.class_effect_score,
                        response.result.service_attitude_score,
                        response.result.teaching_environment_score);
                    loadedCount = response.result.data.size();
                }


                @Override public void onServerError(String code, String message) {
                    super.onServerError(code, message);
                    if (page == 1) {
                        getView().showLoading();
                    }
                }


                @Override public void onFinally() {
                    super.onFinally();
                    advancePage(loadedCount);
                }
            }));
    }


    private void advancePage(int loadedCount) {
        if (loadedCount != 0) {
            pageIndex++;
        }
    }
}
