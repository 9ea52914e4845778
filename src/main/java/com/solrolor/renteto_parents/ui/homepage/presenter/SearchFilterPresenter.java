/*
 * Supplies a SearchFilterView with categories, regions for the last stored city, and the active
 * SearchFilter. Category and region loads show progress first, then pass the result to the view,
 * or null on a failure or server error. applyFilter keeps the result of filter.copy() in
 * currentFilter and skips any filter equal to it, so an identical filter is not rendered again.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.view.SearchFilterView;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.utils.RxUtils;

public class SearchFilterPresenter extends BasePresenter<SearchFilterView> {

    /**
     * Last applied filter as returned by copy(); null before the first applyFilter or when copy
     * throws CloneNotSupportedException.
     */
    private SearchFilter currentFilter;


    public void loadCategories() {
        getView().showProgress();

        addSubscription(RxUtils.fetchCategories()
            .subscribe(new MessageCallback<CategoryResponse>() {
                @Override public void onFailure(String message) {
                    getView().showCategories(null);
                }

                @Override public void onSuccess(CategoryResponse response) {
                    getView().showCategories(response.result.category);
                }

                @Override public void onServerError(String code, String message) {
                    getView().showCategories(null);
                }
            }));
    }


    public void loadRegions(SearchFilter filter) {
        getView().showProgress();

        addSubscription(ParentApi.searchRegions(new SearchRegionParams.Builder()
            .cityId(PrefsUtils.getLastCityId())
            .type(toRegionType(filter.getTabIndex()))
            .build())
            .subscribe(new MessageCallback<SearchRegionResponse>() {
                @Override public void onSuccess(SearchRegionResponse response) {
                    getView().showRegions(response.result);
                }

                @Override public void onServerError(String code, String message) {
                    getView().showRegions(null);
                }

                @Override public void onFailure(String message) {
                    getView().showRegions(null);
                }
            }));
    }


    /**
     * Tab 0 maps to "2"; any other index, such as 1 or 2, maps to "1".
     */
    private String toRegionType(int tabIndex) {
        String type;
        switch (tabIndex) {
            case 0:
                type = "2";
                break;
            default:
                type = "1";
                break;
        }
        return type;
    }


    public void applyFilter(SearchFilter filter) {
        // A null filter, or one that SearchFilter.equals reports as equal to the stored one,
        // returns without rendering.
        if (filter == null || filter.equals(currentFilter)) {
            return;
        }

        try {
            // If copy throws, currentFilter becomes null, so the next non-null filter cannot match
            // it and is rendered.
            currentFilter = filter.copy();
        } catch (CloneNotSupportedException ignored) {
            currentFilter = null;
        }
        renderFilter(filter);
    }


    private void renderFilter(SearchFilter filter) {
        getView().showFilter(filter);
    }
}
