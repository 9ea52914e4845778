/*
 * Pages through the current parent's auditions ten at a time for an AuditionListView and lets the
 * parent cancel one. refresh and loadMore both go through loadAuditions. Its callbacks share
 * pageIndex, refreshing and loadedCount with those two methods, and updatePageIndex moves the page
 * cursor after each request. cancelAudition changes the audition's status and posts an
 * AuditionEvent. The EventBus listener registered in onPostAttach hands AuditionEvents to
 * showAuditionDetail.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CancelAuditionParams;
import com.renteto.parents.api.params.ParentAuditionsParams;
import com.renteto.parents.api.response.CancelAuditionResponse;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.common.rx.EventBus;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.model.event.AuditionEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.AuditionListView;
import com.solrolor.renteto_parents.utils.Constants;

import rx.functions.Action1;

public class AuditionPresenter extends BasePresenter<AuditionListView> {

    /**
     * Page that loadMore requests next. It starts at 1 and goes to 2 after a refresh that returned
     * items.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * True from refresh until updatePageIndex runs. While it is set, failures call showLoading,
     * and it is passed to showAuditions.
     */
    private boolean refreshing = false;
    /**
     * Size of the last page received. It is reset to 0 when a request starts and changes only if
     * onSuccess stores a size.
     */
    private int loadedCount = 0;

    /**
     * Always fetches page 1. The refreshing flag makes updatePageIndex set the cursor to 2 instead
     * of incrementing it.
     */
    public void refresh(String status) {
        refreshing = true;
        loadAuditions(status, 1);
    }
    public void loadMore(String status) {
        // A page shorter than pageSize ends paging. After pages of 10, 10 and 4 items, this
        // returns at once with showEmptyData and showNetworkError and sends no request.
        // loadedCount is also 0 after any request that did not reach onSuccess, so this branch is
        // taken then too.
        if (loadedCount < pageSize) {
            getView().showEmptyData();
            getView().showNetworkError();
            return;
        }
        loadAuditions(status, pageIndex);
    }

    /**
     * The pageIndex parameter shadows the field, so the page sent is the argument. The field
     * changes only later, in updatePageIndex.
     */
    private void loadAuditions(String status, int pageIndex) {
        loadedCount = 0;
        // Only a status of "1" sends Constants.defaultSortKeys as the status filter. Any other
        // value, null included, sends null. The builder ends with builderWithDefaultMerchantId
        // rather than build.
        addSubscription(ParentApi.getParentAuditions(new ParentAuditionsParams.Builder()
                .parentId(UserSession.getId())
                .status("1".equals(status) ? Constants.defaultSortKeys : null)
                .pageInfo(pageIndex, pageSize)
                .builderWithDefaultMerchantId())
                .subscribe(new MessageCallback<ParentAuditionsResponse>() {
                    @Override
                    public void onRequestStart() {
                        getView().dismissLoading();
                        getView().showEmptyData();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (refreshing) {
                            getView().showLoading();
                        }
                        getView().showToast(msg);
                    }

                    @Override
                    public void onSuccess(ParentAuditionsResponse response) {
                        // total is compared as text, so only the exact string "0" leads to
                        // showError. The data size is still stored below in either branch.
                        if ("0".equals(response.result.total)) {
                            getView().showError();
                        } else {
                            getView().showAuditions(response.result.data, refreshing);
                        }
                        // Storing the size here lets onFinally advance the cursor and lets the
                        // next loadMore decide whether to send a request.
                        loadedCount = response.result.data.size();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        super.onServerError(code, msg);
                        if (refreshing) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        // Passes whatever loadedCount holds at this point: the page size after
                        // onSuccess, otherwise 0. A 0 leaves pageIndex unchanged but still clears
                        // refreshing.
                        updatePageIndex(loadedCount);
                    }

                    @Override
                    public void onInterrupted() {
                        getView().showEmptyData();
                    }
                }));
    }

    /**
     * Trace: a refresh returns 10 items, so pageIndex becomes 2. loadMore then gets 10 items from
     * page 2, so it becomes 3. A count of 0 never moves the cursor.
     */
    private void updatePageIndex(int loadedCount) {
        if (loadedCount != 0) {
            if (refreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        refreshing = false;
    }

    public void cancelAudition(final ParentAuditionsResponse.Result.Audition audition) {
        // A null audition does nothing: no dialog is shown and no request is sent.
        if (audition != null) {
            getView().showProgressDialog(R.string.toast_canceling);
            addSubscription(ParentApi.cancelAudition(new CancelAuditionParams.Builder()
                    .parentId(UserSession.getId())
                    .auditionId(audition.id)
                    .build())
                    .subscribe(new MessageCallback<CancelAuditionResponse>() {
                        @Override
                        public void onSuccess(CancelAuditionResponse response) {
                            // The status is written into the caller's own audition object before
                            // that object is posted, so listeners receive the updated instance.
                            audition.status = "4";
                            EventBus.post(new AuditionEvent(audition));
                        }
                    }));
        }
    }

    @Override
    protected void onPostAttach() {
        super.onPostAttach();

        // The AuditionEvent posted by cancelAudition reaches the view through this listener, not
        // through the cancel callback.
        addSubscription(EventBus.toObservable(AuditionEvent.class)
                .subscribe(new Action1<AuditionEvent>() {
                    @Override
                    public void call(AuditionEvent auditionEvent) {
                        // The view is touched only while isViewAttached() is true and the event
                        // carries an audition.
                        if (isViewAttached() && auditionEvent.audition != null) {
                            getView().showAuditionDetail(auditionEvent.audition);
                        }
                    }
                }));
    }
}
