package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.SearchMerchantResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface SearchMerchantView extends StatusView {
    /**
     * hasNextPage tells the view whether another page can be requested.
     */
    void showSearchMerchants(List<SearchMerchantResponse.Result.Merchant> result, boolean hasNextPage);
}
