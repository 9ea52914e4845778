/*
 * Status-aware contract for a student's course list: course details arrive with an append flag,
 * and it declares its own showError and showEmpty callbacks.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.StudentCourseResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface CourseListView extends StatusView {

    void showCourses(List<StudentCourseResponse.Result.CourseDetail> courses, boolean append);

    void showError(String error);

    void showEmpty();

}
