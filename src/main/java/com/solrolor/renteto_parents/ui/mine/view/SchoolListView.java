/*
 * Status-aware contract that lists a child's schools and, apart from StatusView, can be told to
 * stop loading.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface SchoolListView extends StatusView {
    void showSchools(List<ChildSchoolsResponse.Result.School> schools);

    void hideLoading();

}
