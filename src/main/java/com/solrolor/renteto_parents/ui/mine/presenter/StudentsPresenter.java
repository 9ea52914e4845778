/*
 * Loads the current user's students for a merchant and marks one student as default, passing
 * results to a StudentListView. loadStudents shows empty data for a null or empty result, and the
 * student list otherwise. setDefaultStudent sends a default flag of "1" for a single student and,
 * on success, updates that same object and shows it.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.StudentListView;

/**
 * 学员列表Presenter
 */
public class StudentsPresenter extends BasePresenter<StudentListView> {

    public void loadStudents(String merchantId) {
        getView().showProgress();
        addSubscription(ParentApi.getStudents(new StudentsParams.Builder()
                .parentId(UserSession.getId())
                .buildWithMerchantId(merchantId)
        )
                .subscribe(new MessageCallback<StudentsResponse>() {
                    @Override
                    public void onSuccess(StudentsResponse response) {
                        // A null result and an empty list both lead to the empty state.
                        if (response.result == null || response.result.size() == 0) {
                            getView().showEmptyData();
                        } else {
                            getView().showStudents(response.result);
                        }
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        // After the base callback's own handling, the loading state is hidden.
                        super.onServerError(code, msg);
                        getView().hideLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        getView().hideLoading();
                    }
                }));
    }


    /**
     * The student passed in is changed in place on success, so any list holding that object also
     * sees is_default become "1".
     */
    public void setDefaultStudent(final StudentsResponse.Student student) {
        getView().showLoadingWithResId(R.string.toast_uploading);
        addSubscription(ParentApi.editStudent(new EditStudentParams.Builder()
                .parentId(UserSession.getId())
                .studentId(student.id)
                .setDefault("1")
                .build())
                .subscribe(new MessageCallback<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse response) {
                        student.is_default = "1";
                        getView().showStudent(student);
                    }
                }));
    }

}
