/*
 * Fetches the list of schools and records the chosen school for a student, reporting to a
 * SchoolListView. loadSchools sends an empty ChildSchoolsParams, so no parent id is added to that
 * request. updateSchool sends the school id and the school name together with the parent and
 * student ids.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ChildSchoolsParams;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.api.response.EditStudentResponse;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.SchoolListView;

public class SchoolPresenter extends BasePresenter<SchoolListView> {


    public void loadSchools() {
        addSubscription(ParentApi.getChildSchools(new ChildSchoolsParams())
                .subscribe(new MessageCallback<ChildSchoolsResponse>() {
                    @Override
                    public void onSuccess(ChildSchoolsResponse response) {
                        // A null list and an empty list both lead to showError. Only a list with
                        // at least one school reaches showSchools.
                        if (response.result.data == null || response.result.data.size() == 0) {
                            getView().showError();
                        } else {
                            getView().showSchools(response.result.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The base class's failure handling runs first, then showLoading.
                        super.onFailure(msg);
                        getView().showLoading();
                    }
                }));

    }

    public void updateSchool(String studentId, String schoolId, String schoolName) {

        addSubscription(ParentApi.editStudent(new EditStudentParams.Builder()
                .parentId(UserSession.getId())
                .studentId(studentId)
                .studentSchoolId(schoolId)
                .studentSchoolName(schoolName)
                .build())
                .subscribe(new MessageCallback<EditStudentResponse>() {
                    // On success the view only receives hideLoading; the school list is not
                    // fetched again.
                    @Override
                    public void onSuccess(EditStudentResponse response) {
                        getView().hideLoading();
                    }
                }));
    }
}
