/*
 * Loads a campus's teachers ten per page through ParentApi.getCampusTeachers and passes them to
 * TeacherListView. refresh resets pageIndex to 1 and requests with the loading view shown, while
 * loadMore requests the next page only after a full one. lastCount and pageIndex are shared across
 * calls, and updatePage advances pageIndex after any non-empty page.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.response.TeachersResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.TeacherListView;

public class TeachersPresenter extends BasePresenter<TeacherListView> {
    /*
    1. 加载老师的列表，和刷新列表使用两个方法：方便处理不同的值
    2. 使用lastCount记录上次加载的个数；使用pageIndex记录页号
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private int lastCount = 0;

    public void loadMore(String campusId) {
        // Fewer than 10 items last time, or the 0 left after a failed request, means there is no
        // further page, so no request is sent.
        if (lastCount < pageSize) {//2.
            getView().showLoading();
            getView().showError();
        } else {
            loadTeachers(campusId, false);
        }
    }

    /*
    1.调用具体的方法加载数据，显示进度提示。
     */
    public void refresh(String campusId) {
        // Starts again from page 1. It also shows the loading view and skips the lastCount check.
        pageIndex = 1;
        loadTeachers(campusId, true);
    }

    /*
    1、请求完成后更新页号；
    2、再次判断第一页是否为空；
    3、判断匹配是否为空，为空显示“无老师提示”；
    4、不为空，传给view层显示
     */
    private void loadTeachers(String campusId, boolean isShow) {
        if (isShow) {
            getView().showLoading();
        }
        // Zeroed before the request so that pageIndex moves only after a successful, non-empty
        // page.
        lastCount = 0;
        TeachersParams params = new TeachersParams.Builder()
                .campusId(campusId)
                .pageInfo(pageIndex, pageSize)
                .build();
        addSubscription(ParentApi.getCampusTeachers(params).subscribe(new MessageCallback<TeachersResponse>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // Runs for every request, so a refresh calls showLoading twice: once in
                // loadTeachers and once here.
                getView().showLoading();
            }

            @Override
            public void onFailure(String msg) {
                if (pageIndex == 1) {//如果请求失败，且在第一页，会显示加载错误视图
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(TeachersResponse response) {
                lastCount = response.result.data.size();
                if (pageIndex == 1 && lastCount == 0) {//2
                    getView().showEmpty();//3显示无老师提示
                } else {
                    // An empty later page still reaches showTeachers and leaves lastCount at 0, so
                    // the next loadMore stops.
                    getView().showTeachers(response.result.data);//4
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
                updatePage(lastCount);//1.业务结束，不管成功失败，都会去更新页号
            }
        }));
    }

    /*
    1、上次加载的数据不为空时页号加一
     */
    private void updatePage(int count) {
        // For example, refresh returns 10 and pageIndex goes from 1 to 2. A loadMore returning 6
        // moves it to 3, and lastCount 6 then ends paging.
        if (count != 0) {
            pageIndex++;
        }
    }
}
