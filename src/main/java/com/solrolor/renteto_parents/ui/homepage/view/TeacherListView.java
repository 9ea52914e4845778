package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.TeachersResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

/**
 * Has the same shape as TeacherGridView: one teacher display call plus loading, empty and error
 * callbacks.
 */
public interface TeacherListView extends TitledView {
    void showTeachers(List<TeachersResponse.Result.Teacher> result);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();
}
