/*
 * Saves a new school name for one of the parent's students through the edit-student API, sending
 * only the session parent ID, the student ID and the school name. On success the view's loading
 * state is hidden. Failures go to MessageCallback's defaults, and the subscription is registered
 * with the base presenter.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.EmptyView;

import rx.Subscription;

public class StudentSchoolPresenter extends BasePresenter<EmptyView> {
    public void updateSchoolName(String studentId,String schoolName) {
        EditStudentParams params = new EditStudentParams.Builder()
                .parentId(UserSession.getId())
                .studentId(studentId)
                .studentSchoolName(schoolName)
                .build();
        Subscription save = ParentApi.editStudent(params)
                .subscribe(new MessageCallback<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse response) {
                        // This method never shows loading itself. hideLoading on success only ends
                        // an indicator the caller showed.
                        getView().hideLoading();
                    }
                });
        addSubscription(save);
    }
}
