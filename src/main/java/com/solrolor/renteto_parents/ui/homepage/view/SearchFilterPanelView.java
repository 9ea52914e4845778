package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;

import java.util.List;

/**
 * Offers the same region, filter and category callbacks as SearchFilterView and adds a region list
 * plus updateFilter and resetFilter, each of which receives a SearchFilter.
 */
public interface SearchFilterPanelView extends TitledView {
    void showRegions(SearchRegionResponse.Result result);

    void showFilter(SearchFilter searchFilter);

    void showCategories(List<CategoryResponse.Result.Level0Category> result);

    void showRegionList(List<SearchRegionResponse.Result.Region> regions);

    void updateFilter(SearchFilter searchFilter);

    void resetFilter(SearchFilter searchFilter);
}
