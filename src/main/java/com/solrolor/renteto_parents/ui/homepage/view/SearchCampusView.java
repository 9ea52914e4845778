package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface SearchCampusView extends StatusView {
    /**
     * hasNextPage tells the view whether another page can be requested.
     */
    void showCampuses(List<SearchCampusResponse.Result.Campus> result, boolean hasNextPage);
}
