/*
 * Status-aware contract for the student list: it receives the whole list, or a single student
 * through showStudent.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.StudentsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface StudentListView extends StatusView {

    void showStudents(List<StudentsResponse.Student> students);

    void showStudent(StudentsResponse.Student student);

}
