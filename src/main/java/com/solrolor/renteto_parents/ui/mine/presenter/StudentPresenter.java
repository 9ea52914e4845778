/*
 * Loads the current parent's students into a StudentView. A progress dialog with the loading text
 * is opened before the request. A list with at least one student goes to showStudents; anything
 * else goes to showLoading.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.StudentsResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.StudentView;

public class StudentPresenter extends BasePresenter<StudentView> {

    public void loadStudents() {
        getView().showProgressDialog(R.string.toast_loading);
        addSubscription(ParentApi.getStudents(
                new StudentsParams.Builder()
                .parentId(UserSession.getId())
                .build())
                .subscribe(new MessageCallback<StudentsResponse>() {
                    @Override
                    public void onSuccess(StudentsResponse response) {
                        // result is the student list itself, and null is handled the same way as
                        // an empty list.
                        if (response.result == null || response.result.size() == 0) {
                            getView().showLoading();
                        } else {
                            getView().showStudents(response.result);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure, server error and interruption all close the dialog opened
                        // before the request.
                        getView().hideLoading();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        getView().hideLoading();

                    }

                    @Override
                    public void onInterrupted() {
                        getView().hideLoading();
                    }
                }));
    }
}
