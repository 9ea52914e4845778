package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.MerchantCampusResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface MerchantCampusView extends StatusView {
    /**
     * refresh tells the view whether the campuses replace the shown ones instead of being
     * appended.
     */
    void showMerchantCampuses(List<MerchantCampusResponse.Result.Campus> result, boolean refresh);
}
