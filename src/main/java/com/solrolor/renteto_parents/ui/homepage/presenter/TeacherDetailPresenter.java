/*
 * Loads a teacher's details and shows them in a TeacherDetailView. The loaded flag becomes true
 * only in onSuccess, so after one successful response later calls return early. Calls made before
 * that start a new request each time, and only onSuccess is overridden here.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.TeacherDetailParams;
import com.renteto.parents.api.response.TeacherDetailResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.TeacherDetailView;

public class TeacherDetailPresenter extends BasePresenter<TeacherDetailView> {

    private boolean loaded = false;

    public void loadTeacherDetail(final String teacherId) {
        if (loaded) {
            return;
        }
        loaded = false;

        getView().showProgress();
        addSubscription(ParentApi.getTeacherDetail(new TeacherDetailParams.Builder()
            .teacherId(teacherId)
            .build())
            .subscribe(new MessageCallback<TeacherDetailResponse>() {
                @Override public void onSuccess(TeacherDetailResponse response) {
                    loaded = true;
                    getView().showTeacherDetail(response.result);
                }
            }));
    }
}
