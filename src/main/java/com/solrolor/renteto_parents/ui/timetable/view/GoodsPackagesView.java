/*
 * Callbacks for a package list: the whole response, an error with its description, or an empty
 * result.
 */
package com.solrolor.renteto_parents.ui.timetable.view;

import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface GoodsPackagesView extends TitledView {
    void showPackages(GoodsPackagesListResponse packagesList);

    void showError(String desc);

    void showEmpty();
}
