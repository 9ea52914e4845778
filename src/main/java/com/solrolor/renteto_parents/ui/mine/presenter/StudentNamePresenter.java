/*
 * Saves a student's name through ParentApi.editStudent, using the current parent id and the given
 * student id. It calls hideLoading on the RetryView when the edit succeeds.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.RetryView;

public class StudentNamePresenter extends BasePresenter<RetryView> {
    /**
     * Besides the parent and student ids, only name is set on the builder.
     */
    public void updateName(String studentId, String name) {
        addSubscription(ParentApi.editStudent(new EditStudentParams.Builder()
                .parentId(UserSession.getId())
                .studentId(studentId)
                .name(name)
                .build())
                .subscribe(new MessageCallback<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse response) {
                        getView().hideLoading();
                    }
                }));
    }
}
