package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

public interface CampusMediaView extends TitledView {
    /**
     * Campus media screen; refresh tells whether the media replace the shown ones instead of
     * being appended.
     */
    void showMedia(List<CampusDetailResponse.Result.Media> result, boolean refresh);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();
}
