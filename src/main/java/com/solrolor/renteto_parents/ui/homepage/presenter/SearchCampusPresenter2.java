/*
 * Runs a campus search from a SearchFilter and shows results in pages of ten in a PagedListView.
 * search falls back to a default filter when given null, stores a copy, marks the next result as a
 * refresh and requests page 1. requestPage builds the query from the stored city and location plus
 * the filter's values. The filter's city id is sent as the district and its region id as nearby.
 * Each response's item count is recorded, and onFinally hands it to advancePage, which sets the
 * page and clears refreshing.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.SearchCampusParams;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.view.PagedListView;
import com.solrolor.renteto_parents.utils.PrefsUtils;

import java.util.ArrayList;

public class SearchCampusPresenter2 extends BasePresenter<PagedListView> {
    private final int pageSize = 10;
    private int page = 1;
    private boolean refreshing = false;
    private SearchFilter filter;
    private int lastCount = 0;

    public void search(SearchFilter filter) {
        getView().showProgressDialog();
        // A null filter is replaced by the default from buildSecondTab.
        if (filter == null) {
            filter = new SearchFilter.SearchFilterBuilder().buildSecondTab();
        }
        try {
            // If copy throws, the stored filter keeps its previous value; the request below uses
            // the filter passed in, not the copy.
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        this.refreshing = true;
        requestPage(filter, 1);
    }

    public void onKeywordChanged(SearchFilter filter, String keyword) {
    }

    /**
     * For example, a refresh returning 10 items sets page to 2, the next full page makes it 3, and
     * an empty or failed page leaves it as is. refreshing is cleared in every case.
     */
    private void advancePage(int count) {
        if (count != 0) {
            if (this.refreshing) {
                this.page = 2;
            } else {
                this.page++;
            }
        }
        this.refreshing = false;
    }

    private void requestPage(SearchFilter filter, int page) {
        SearchCampusParams.Builder paramsBuilder = new SearchCampusParams.Builder();
        paramsBuilder.cityId(PrefsUtils.getLastCityId())
                .location(PrefsUtils.getLocationLng(), PrefsUtils.getLocationLat())
                .sort(filter.getPrimaryValue())
                .category(filter.getCategoryId())
                .districtId(filter.getCityId())
                .nearby(filter.getRegionId())
                .campusName(filter.getSearchText())
                .currPage(page, pageSize);
        // Reset so a failed request leaves 0 and advancePage keeps the current page.
        this.lastCount = 0;
        addSubscription(ParentApi.searchCampuses(paramsBuilder.build())
                .subscribe(new MessageCallback<SearchCampusResponse>() {
                    @Override
                    public void onRequestStart() {
                        // super.onRequestStart is not called here.
                        getView().hideLoading();
                        getView().showEmptyData();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (refreshing) {
                            getView().showLoading();
                        }
                        getView().showToast(msg);
                    }

                    @Override
                    public void onSuccess(SearchCampusResponse response) {
                        // A total of 0 picks the no-results branch. Otherwise the items are copied
                        // into a new List of Object and shown, with refreshing passed along.
                        if (response.result.total == 0) {
                            getView().showError();
                        } else {
                            getView().showItems(new ArrayList<Object>(response.result.data), refreshing);
                        }
                        lastCount = response.result.data.size();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        super.onServerError(code, msg);
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        // Uses the count from this response, or 0 if it failed.
                        advancePage(lastCount);
                    }
                }));
    }
}
