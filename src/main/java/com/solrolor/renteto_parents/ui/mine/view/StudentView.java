/*
 * Titled contract that receives the student list and toggles its own loading indicator via
 * showLoading and hideLoading.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.StudentsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

public interface StudentView extends TitledView {

    void showStudents(List<StudentsResponse.Student> students);

    void showLoading();

    void hideLoading();

}
