package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.MerchantCampusResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface MerchantCampusView extends StatusView {
    /**
     * hasNextPage tells the view whether another page can be requested.
     */
    void showMerchantCampuses(List<MerchantCampusResponse.Result.Campus> result, boolean hasNextPage);
}
