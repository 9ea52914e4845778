/*
 * Pages through one student's courses, filtered by course status, for a CourseListView, ten at a
 * time. refresh and loadMore both go through loadCourses. Its callbacks update the shared
 * pageIndex, refreshing and loadedCount, and updatePageIndex moves the page cursor after each
 * request. onPostAttach also ties the view to TextEvent messages from EventBus.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.StudentCourseParams;
import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.common.rx.EventBus;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.model.event.TextEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.CourseListView;

import rx.functions.Action1;

public class CoursePresenter extends BasePresenter<CourseListView> {

    /**
     * Page that loadMore requests next. It is set to 2 after a refresh that returned items.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Size of the last page received. It is reset to 0 when a request starts, and only onSuccess
     * sets it.
     */
    private int loadedCount = 0;

    /**
     * Always fetches page 1. refreshing makes updatePageIndex set the cursor to 2 instead of
     * incrementing it.
     */
    public void refresh(String studentId, String courseStatus) {
        refreshing = true;
        loadCourses(studentId, courseStatus, 1);
    }

    public void loadMore(String studentId, String courseStatus) {
        // A page shorter than pageSize ends paging. After pages of 10, 10 and 6 items, this calls
        // showEmptyData and showNetworkError and sends nothing. loadedCount is also 0 after any
        // request that did not succeed, so this branch is taken then as well.
        if (loadedCount < pageSize) {
            getView().showEmptyData();
            getView().showNetworkError();
            return;
        }
        loadCourses(studentId, courseStatus, pageIndex);
    }

    /**
     * The pageIndex parameter shadows the field, and only updatePageIndex moves the field.
     * studentId and courseStatus are sent as they are given.
     */
    private void loadCourses(String studentId, String courseStatus, int pageIndex) {
        loadedCount = 0;
        addSubscription(ParentApi.getStudentCourses(new StudentCourseParams.Builder()
                .parentId(UserSession.getId())
                .studentId(studentId)
                .courseStatus(courseStatus)
                .pageInfo(pageIndex, pageSize)
                .build())
                .subscribe(new MessageCallback<StudentCourseResponse>() {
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
                    public void onSuccess(StudentCourseResponse response) {
                        // total is compared as the text "0". The size of data is stored below in
                        // either branch.
                        if ("0".equals(response.result.total)) {
                            getView().showError();
                        } else {
                            // showCourses receives the negation of refreshing: a load-more passes
                            // true and a refresh passes false.
                            getView().showCourses(response.result.data, !refreshing);
                        }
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
                        // loadedCount is 0 here unless onSuccess set it. In that case
                        // updatePageIndex leaves pageIndex alone but still clears refreshing.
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
     * page 2, so it becomes 3. A count of 0 keeps it where it is.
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

    @Override
    protected void onPostAttach() {
        super.onPostAttach();

        // Two listeners on TextEvent. Every event calls showEmpty. The toast appears only while
        // isViewAttached() is true.
        addSubscription(EventBus.toObservable(TextEvent.class)
                .subscribe(new Action1<TextEvent>() {
                    @Override
                    public void call(TextEvent textEvent) {
                        if (isViewAttached()) {
                            getView().toast(textEvent.text);
                        }
                    }
                })
        );

        addSubscription(EventBus.toObservable(TextEvent.class)
                .subscribe(new Action1<TextEvent>() {
                    @Override
                    public void call(TextEvent textEvent) {
                        // This call has no isViewAttached() check, unlike the toast listener above.
                        getView().showEmpty();
                    }
                })
        );
    }
}
