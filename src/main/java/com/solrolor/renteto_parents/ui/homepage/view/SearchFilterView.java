package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;

import java.util.List;

/**
 * Shows region data, the current SearchFilter and the top-level category list, declaring only
 * these three calls beyond TitledView's.
 */
public interface SearchFilterView extends TitledView {
    void showRegions(SearchRegionResponse.Result result);
    
    void showFilter(SearchFilter searchFilter);
    
    void showCategories(List<CategoryResponse.Result.Level0Category> result);
}
