/*
 * Saves a student's telephone number through ParentApi.editStudent, using the current parent id
 * and the given student id. It shows a progress dialog on the ErrorView before the request and
 * calls hideLoading when the edit succeeds.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ErrorView;

public class StudentTelephonePresenter extends BasePresenter<ErrorView> {

    public void updateTelephone(String studentId, String telephone) {
        getView().showProgressDialog();
        // Besides the parent and student ids, telephone is the only field set on the builder.
        addSubscription(ParentApi.editStudent(new EditStudentParams.Builder()
                .parentId(UserSession.getId())
                .studentId(studentId)
                .telephone(telephone)
                .build())
                .subscribe(new MessageCallback<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse response) {
                        getView().hideLoading();
                    }
                }));
    }
}
