/*
 * Saves a student's contacter through ParentApi.editStudent, using the current parent id and the
 * given student id. Once the edit succeeds, it calls hideLoading on the LoadingView.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.LoadingView;

public class StudentContacterPresenter extends BasePresenter<LoadingView> {

    /**
     * Besides the parent and student ids, contacter is the only field set on the builder.
     */
    public void updateContacter(String studentId, String contacter) {
        addSubscription(ParentApi.editStudent(new EditStudentParams.Builder()
                .parentId(UserSession.getId())
                .studentId(studentId)
                .contacter(contacter)
                .build())
                .subscribe(new MessageCallback<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse response) {
                        getView().hideLoading();
                    }
                }));
    }
}
