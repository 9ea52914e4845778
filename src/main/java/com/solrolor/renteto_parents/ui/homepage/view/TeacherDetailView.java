package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.TeacherDetailResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

/**
 * Receives one teacher detail result for display, beyond TitledView's members.
 */
public interface TeacherDetailView extends TitledView {
    void showTeacherDetail(TeacherDetailResponse.Result result);
}
