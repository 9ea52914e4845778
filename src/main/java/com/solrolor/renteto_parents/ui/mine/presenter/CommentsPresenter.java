/*
 * Loads the current parent's order comments page by page for a list view, and reloads them
 * whenever a TextEvent is posted on the EventBus. Paging state lives in page, refreshing and
 * loadedCount. A load or refresh fetches page 1 with refreshing set, a load-more fetches the
 * stored page, and every request ends in updatePage, which advances page based on the size of the
 * last response.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ParentCommentsParams;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.rx.EventBus;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.model.event.TextEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ParentCommentListView;

import rx.functions.Action1;

/**
  *@描述：

  *订单评论Presenter
  */

public class CommentsPresenter extends BasePresenter<ParentCommentListView> {

    /**
     * Next page for loadMoreComments. Loads and refreshes always send page 1 directly.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * True while the running request is a first-page load; updatePage clears it afterwards.
     */
    private boolean refreshing = false;
    /**
     * Item count of the last response. It is 0 while a request is pending or after one failed.
     */
    private int loadedCount = 0;

    public CommentsPresenter() {
    }

    @Override
    protected void onPostAttach() {
        addSubscription(EventBus.toObservable(TextEvent.class).subscribe(new Action1<TextEvent>() {
            @Override
            public void call(TextEvent textEvent) {
                // Any TextEvent triggers a reload, whatever its content.
                getView().reloadComments();
            }
        }));
    }

    public void loadComments() {
        getView().showLoading();
        refreshing = true;
        requestComments(1);
    }

    public void refreshComments() {
        refreshing = true;
        requestComments(1);
    }

    public void loadMoreComments() {
        // A short last page means no request is sent. Example: with pageSize 10, a response of 4
        // items leaves loadedCount at 4, so every further load-more stops here until a refresh.
        if (loadedCount < pageSize) {
            getView().showEmptyData();
            getView().showNetworkError();
        } else {
            requestComments(page);
        }
    }

    /**
     * The parameter page shadows the field, and the parameter is the value sent.
     */
    private void requestComments(int page) {
        ParentCommentsParams.Builder builder = new ParentCommentsParams.Builder();
        builder.parentId(UserSession.getId()).pageInfo(page, pageSize);
        // Reset before sending, so that after a failure onFinally passes 0 to updatePage and page
        // stays unchanged.
        loadedCount = 0;
        addSubscription(ParentApi.getParentComments(builder.buildWithDefaultMerchantId()).subscribe(new MessageCallback<ParentCommentsResponse>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                getView().showEmptyData();
            }

            @Override
            public void onSuccess(ParentCommentsResponse commentsResponse) {
                // A total of 0 shows the error view instead of an empty list. loadedCount still
                // takes the size of data below.
                if (commentsResponse.result.total == 0) {
                    getView().showError();
                } else {
                    getView().showComments(commentsResponse.result.data, refreshing);
                }
                loadedCount = commentsResponse.result.data.size();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (refreshing) {
                    getView().showError();
                }
                getView().showToast(errorMsg);
            }

            @Override
            public void onServerError(String errorCode, String errorMsg) {
                super.onServerError(errorCode, errorMsg);
                if (refreshing) {
                    getView().showError();
                }
            }

            @Override
            public void onFinally() {
                super.onFinally();
                updatePage(loadedCount);
            }
        }));
    }

    /**
     * 更新页数
     */
    private void updatePage(int loadedCount) {
        // Example: a refresh returning 10 items sets page to 2, and a load-more of page 2
        // returning 10 items sets it to 3. An empty or failed response leaves page as it was, but
        // refreshing is cleared either way.
        if (loadedCount != 0) {
            if (refreshing) {
                page = 2;
            } else {
                page++;
            }
        }
        refreshing = false;
    }
}
