/*
 * Lists a merchant's teachers in pages of ten for a TeacherGridView. refresh sets page to 1 and
 * requests with a progress dialog. loadMore requests the current page only when the last response
 * returned a full ten. onSuccess stores the item count, and onFinally passes it to advancePage,
 * which adds one to page for any non-empty response. Failures, server errors and exceptions on
 * page 1 each make the same view call.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.response.TeachersResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.TeacherGridView;

public class TeachersPresenter2 extends BasePresenter<TeacherGridView> {
    private final int pageSize = 10;
    private int page = 1;
    /**
     * 0 after a failed request or before the first response, which keeps loadMore from requesting.
     */
    private int lastCount = 0;

    public void loadMore(String merchantId) {
        // For example, 10 teachers last time means page 2 is fetched next, while 4 means no
        // request is made.
        if (lastCount < pageSize) {
            getView().showLoading();
            getView().showError();
        } else {
            requestTeachers(merchantId, false);
        }
    }

    /**
     * refreshing only triggers showProgressDialog. The request uses the current page field.
     */
    private void requestTeachers(String merchantId, boolean refreshing) {
        if (refreshing) {
            getView().showProgressDialog();
        }
        // Reset so advancePage sees 0 unless onSuccess runs.
        lastCount = 0;
        addSubscription(ParentApi.getTeachers(new TeachersParams.Builder().pageInfo(page, pageSize)
                .buildWithMerchantId(merchantId))
                .subscribe(new MessageCallback<TeachersResponse>() {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (page == 1) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onSuccess(TeachersResponse response) {
                        lastCount = response.result.data.size();
                        // Only an empty first page takes this branch; an empty later page passes
                        // an empty list to showTeacherList.
                        if (page == 1 && lastCount == 0) {
                            getView().hideLoading();
                        } else {
                            getView().showTeacherList(response.result.data);
                        }
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        super.onServerError(code, msg);
                        if (page == 1) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onException() {
                        super.onException();
                        if (page == 1) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onFinally() {
                        // super.onFinally is not called here; only the page is advanced.
                        advancePage(lastCount);
                    }
                }));
    }

    public void refresh(String merchantId) {
        page = 1;
        requestTeachers(merchantId, true);
    }

    /**
     * The page moves forward only past a page that had items, so a failed load leaves the same
     * page number for the next request.
     */
    private void advancePage(int count) {
        if (count != 0) {
            this.page += 1;
        }
    }
}
