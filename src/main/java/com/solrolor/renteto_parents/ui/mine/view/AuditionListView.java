/*
 * Status-aware contract for a list of auditions: batches of auditions arrive with an append flag,
 * and a single audition can be opened for detail.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface AuditionListView extends StatusView {

    void showAuditions(List<ParentAuditionsResponse.Result.Audition> auditions, boolean append);

    void showAuditionDetail(ParentAuditionsResponse.Result.Audition audition);

}
