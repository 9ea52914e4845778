/*
 * Searches campuses in the last chosen city with a SearchFilter, ten per page, through
 * ParentApi.searchCampuses, and shows them in SearchCampusView. search saves a copy of the filter
 * and requests page 1. reload and loadMore reuse that saved copy, and loadMore runs only after a
 * full page. pageIndex, lastCount and refreshing are shared between requests and are moved on by
 * updatePage when a request finishes.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.SearchCampusParams;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.view.SearchCampusView;
import com.solrolor.renteto_parents.utils.PrefsUtils;

public class SearchCampusPresenter extends BasePresenter<SearchCampusView> {
    //1.分页加载的页码
    private int pageIndex = 1;
    //2.分页的每页数量
    private final int pageSize = 10;
    //3.本次刷新
    private boolean refreshing = false;
    //4.上次加载的量
    private int lastCount = 0;
    //5.保存的条件
    private SearchFilter filter;

    /*
    每次搜索先重置页码
     */
    public void search(SearchFilter searchFilter) {
        getView().showProgress();
        if (searchFilter == null) {
            // A null filter falls back to the second-tab default.
            searchFilter = new SearchFilter.SearchFilterBuilder().buildSecondTab();
        }
        try {
            // Saved through copy() for reload and loadMore. If it throws, the previously saved
            // filter stays, while this search still sends searchFilter.
            filter = searchFilter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        refreshing = true;
        //重置页码
        loadCampuses(searchFilter, 1);
    }

    /*
    重新加载
     */
    public void reload() {
        refreshing = true;
        // Requests page 1 with the saved filter. refreshing makes updatePage set the next page to
        // 2.
        loadCampuses(filter, 1);
    }

    /*
    加载更多
     */
    public void loadMore() {
        // A previous page of fewer than 10 items, including the 0 left by a failed request, ends
        // paging without a request.
        if (lastCount < pageSize) {
            getView().showEmptyData();
            getView().showNetworkError();
        } else {
            loadCampuses(filter, pageIndex);
        }
    }


    private void loadCampuses(SearchFilter filter, int page) {
        SearchCampusParams.Builder paramsBuilder = new SearchCampusParams.Builder();
        // City, location and every filter field are read again on each request, so a loadMore
        // picks up any location saved in PrefsUtils since the previous page.
        paramsBuilder.cityId(PrefsUtils.getLastCityId())
                .location(PrefsUtils.getLocationLng(), PrefsUtils.getLocationLat())
                .sort(filter.getPrimaryValue())
                .category(filter.getCategoryId())
                .districtId(filter.getCityId())
                .nearby(filter.getRegionId())
                .campusName(filter.getSearchText())
                .currPage(page, pageSize);
        // Reset so that a request without success leaves 0 for updatePage and loadMore.
        lastCount = 0;
        addSubscription(ParentApi.searchCampuses(paramsBuilder.build())
                .subscribe(new MessageCallback<SearchCampusResponse>() {
                    @Override
                    public void onRequestStart() {
                        // Runs at the start of every request, first page or not.
                        getView().showEmptyData();
                        getView().dismissLoading();

                    }

                    @Override
                    public void onFailure(String msg) {
                        if (refreshing) getView().showLoading();
                        getView().showToast(msg);
                    }

                    @Override
                    public void onSuccess(SearchCampusResponse response) {
                        // A total of 0 calls showError on any page. Otherwise the rows and
                        // refreshing go to showCampuses.
                        if (response.result.total == 0) {
                            getView().showError();
                        } else {
                            getView().showCampuses(response.result.data, refreshing);
                        }
                        lastCount = response.result.data.size();
                    }

                    @Override
                    public void onServerError(String errCode, String errMessage) {
                        super.onServerError(errCode, errMessage);
                        if (refreshing) getView().showLoading();
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        updatePage(lastCount);
                    }
                }));
    }


    //advance to the next page; after a refresh the next page is 2.
    private void updatePage(int count) {
        // For example, search returns 10 rows and pageIndex becomes 2; loadMore returns 10 more
        // and it becomes 3; an empty page leaves it unchanged. refreshing is cleared every time.
        if (count != 0) {
            if (refreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        refreshing = false;
    }
}
