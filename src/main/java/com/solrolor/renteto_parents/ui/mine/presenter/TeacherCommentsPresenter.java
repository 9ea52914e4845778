/*
 * Pages through the session parent's teacher comments, ten per page. Three fields carry state
 * between calls: pageIndex is the next page loadMore asks for, refreshing marks a load that
 * replaces the list, and lastPageCount is how many items the latest page held. loadFirstPage and
 * refresh both request page 1 with refreshing set. loadMore asks for pageIndex only after a full
 * page. Each request ends in onFinally, which calls updatePageState to advance pageIndex and clear
 * refreshing.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.TeacherCommentsParams;
import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.TeacherCommentListView;

public class TeacherCommentsPresenter extends BasePresenter<TeacherCommentListView> {
    /**
     * Starts at 1; after any non-empty refresh it becomes 2.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Starting at 0 means a loadMore before any load takes the no-more-data branch.
     */
    private int lastPageCount = 0;

    public void loadFirstPage() {
        getView().showLoading();
        refreshing = true;
        loadPage(1);
    }

    public void refresh() {
        refreshing = true;
        loadPage(1);
    }

    public void loadMore() {
        // A short last page ends paging. If the last page held 7 items (7 < 10), no request is
        // made. If it held 10, pageIndex is requested.
        if (lastPageCount < pageSize) {
            getView().showEmptyData();
            getView().showNetworkError();
        } else {
            loadPage(pageIndex);
        }
    }

    private void loadPage(int page) {
        TeacherCommentsParams.Builder builder = new TeacherCommentsParams.Builder();
        builder.parentId(UserSession.getId())
                .pageInfo(page, pageSize);
        // Reset before each request, so a request whose onSuccess never runs leaves 0. Then
        // updatePageState does not advance pageIndex, and the next loadMore stops.
        lastPageCount = 0;
        addSubscription(
                ParentApi.getTeacherComments(builder.buildWithDefaultMerchantId())
                        .subscribe(new MessageCallback<TeacherCommentsResponse>() {

                            @Override
                            public void onRequestStart() {
                                super.onRequestStart();
                                getView().showEmptyData();
                            }

                            @Override
                            public void onFailure(String msg) {
                                if (refreshing) getView().showLoading();
                                getView().showToast(msg);
                            }

                            @Override
                            public void onSuccess(TeacherCommentsResponse response) {
                                if (response.result.total == 0) {
                                    getView().showError();
                                } else {
                                    getView().showComments(response.result.data, refreshing);
                                }
                                // Recorded after the view update; a response with total 0 and an
                                // empty data list records 0.
                                lastPageCount = response.result.data.size();
                            }

                            @Override
                            public void onServerError(String code, String message) {
                                super.onServerError(code, message);
                                if (refreshing) getView().showLoading();
                            }

                            @Override
                            public void onFinally() {
                                super.onFinally();
                                // Passes the count set by onSuccess, or 0 if onSuccess did not run
                                // for this request.
                                updatePageState(lastPageCount);
                            }
                        })
        );
    }

    /**
     * Example: a refresh returning 10 items sets pageIndex to 2, a loadMore returning 10 moves it
     * to 3, and a page of 0 items leaves it unchanged. refreshing is cleared in every case.
     */
    private void updatePageState(int size) {
        if (size != 0) {
            if (refreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        refreshing = false;
    }

}
