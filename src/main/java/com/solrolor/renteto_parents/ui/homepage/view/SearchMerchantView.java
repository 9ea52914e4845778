package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.SearchMerchantResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface SearchMerchantView extends StatusView {
    /**
     * refresh tells the view whether the merchants replace the shown ones instead of being
     * appended.
     */
    void showSearchMerchants(List<SearchMerchantResponse.Result.Merchant> result, boolean refresh);
}
