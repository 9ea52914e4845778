/*
 * Searches merchants with a SearchFilter and pages the results ten at a time into a
 * SearchMerchantView. search and reload both restart at page 1 with refreshing set. search takes a
 * new filter (a default when null), and reload reuses the stored copy. loadMore asks for the
 * stored page only after a full page of ten. The query carries the stored city id and the filter's
 * sort, category, district (taken from its city id) and name text. Each response's count feeds
 * advancePage in onFinally.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.SearchMerchantParams;
import com.renteto.parents.api.response.SearchMerchantResponse;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.view.SearchMerchantView;
import com.solrolor.renteto_parents.utils.PrefsUtils;

public class SearchMerchantPresenter extends BasePresenter<SearchMerchantView> {
    private final int pageSize = 10;
    private int page = 1;
    private boolean refreshing = false;
    /**
     * Copy kept for reload and loadMore. It stays null until search copies a filter, so those
     * calls need search to have run first.
     */
    private SearchFilter filter;
    private int lastCount = 0;

    public void search(SearchFilter filter) {
        getView().showProgressDialog();
        // A null filter is replaced by the default from buildSecondTab.
        if (filter == null) {
            filter = new SearchFilter.SearchFilterBuilder().buildSecondTab();
        }
        try {
            // If copy throws, the stored filter keeps its previous value, while this request still
            // uses the filter passed in.
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        this.refreshing = true;
        requestPage(filter, 1);
    }

    public void reload() {
        this.refreshing = true;
        // Reuses the stored filter, and unlike search it shows no progress dialog.
        requestPage(this.filter, 1);
    }

    public void loadMore() {
        // Stops paging after a short or failed page, for example 6 of 10 results. lastCount is
        // also 0 before the first search completes.
        if (this.lastCount < pageSize) {
            getView().showEmptyData();
            getView().showNetworkError();
        } else {
            requestPage(this.filter, this.page);
        }
    }

    /**
     * After a refresh a non-empty page sets page to 2; after loadMore it adds one. With 8 results
     * from page 3, page becomes 4. Zero results keep the page, and refreshing is always cleared.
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
        SearchMerchantParams.Builder paramsBuilder = new SearchMerchantParams.Builder();
        paramsBuilder.cityId(PrefsUtils.getLastCityId())
                .sort(filter.getPrimaryValue())
                .category(filter.getCategoryId())
                .districtId(filter.getCityId())
                .merchantName(filter.getSearchText())
                .currPage(page, pageSize);
        // Reset so advancePage sees 0 unless onSuccess runs.
        lastCount = 0;
        addSubscription(ParentApi.searchMerchants(paramsBuilder.build())
                .subscribe(new MessageCallback<SearchMerchantResponse>() {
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
                    public void onSuccess(SearchMerchantResponse response) {
                        // total is run through AmountUtils.parseTotal before the zero test. Paging
                        // still uses the size of the returned data.
                        if (AmountUtils.parseTotal(response.result.total) == 0) {
                            getView().showError();
                        } else {
                            getView().showSearchMerchants(response.result.data, refreshing);
                        }
                        lastCount = response.result.data.size();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        super.onServerError(code, msg);
                        // As in onFailure, this branch applies only to a request started by search
                        // or reload.
                        if (refreshing) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        advancePage(lastCount);
                    }
                }));
    }
}
