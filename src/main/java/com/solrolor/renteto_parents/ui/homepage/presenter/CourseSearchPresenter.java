/*
 * Runs paged course searches through ParentApi.getGoods, combining a basic SearchFilter and an
 * advanced CourseFilter into one request and feeding results to GoodsPagingView. searchCourses and
 * search start a fresh first page, and reload repeats the saved filters from page 1. loadMore asks
 * for the next page only when the last page came back full. The filters are saved as copies, while
 * pageIndex, lastCount and refreshing are shared between calls and updated when a request
 * finishes.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.util.AppLogger;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.entity.CourseFilter;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.view.GoodsPagingView;
import com.solrolor.renteto_parents.utils.PrefsUtils;

public class CourseSearchPresenter extends BasePresenter<GoodsPagingView> {
    //1.分页加载
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * True from the start of a first-page request until updatePage runs. It is passed to
     * appendGoods and decides whether updatePage sets the page to 2 or increments it.
     */
    private boolean refreshing = false;
    private SearchFilter searchFilter;//基础筛选器筛选条件
    private CourseFilter courseFilter;//高级筛选器筛选条件
    /**
     * Item count of the most recent page. It is reset to 0 before every request, so a request that
     * does not succeed counts as a short page and stops loadMore.
     */
    private int lastCount = 0;

    /**
     * Starts with the first-tab basic filter and a new CourseFilter, so reload and loadMore have
     * filters before any search.
     */
    public CourseSearchPresenter() {
        searchFilter = new SearchFilter.SearchFilterBuilder().buildFirstTab();
        courseFilter = new CourseFilter();
    }


    /*
    1. 设置筛选条件
    2. 比对与上次的高级筛选条件：reset为true且条件相同且不为空时不进行网络请求
    3. 返回是否进行了请求
     */
    public boolean searchCourses(SearchFilter filter, CourseFilter other, boolean reset) {
        boolean realSearch = false;
        if (filter == null) {
            filter = new SearchFilter.SearchFilterBuilder().buildFirstTab();
        }
        try {
            // If copy throws, the old saved filter stays, while this request still uses filter.
            searchFilter = filter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (other == null) other = new CourseFilter();
        AppLogger.Holder.logger.log("CourseSearchListPresenter", courseFilter.toString());
        AppLogger.Holder.logger.log("CourseSearchListPresenter", other.toString());

        // The comparison uses the previously saved courseFilter, which is replaced by a copy of
        // other only when a request goes out. The request itself is built from the arguments, not
        // from the copies.
        if (!reset || !courseFilter.equals(other) || courseFilter.isEmpty()) {//如果reset为true，筛选条件相同且不为空，就不需要进行网络请求直接返回。
            realSearch = true;
            getView().showProgress();
            try {
                courseFilter = other.copy();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            refreshing = true;
            loadCourses(filter, other, 1);
        }
        return realSearch;
    }

    public void reload() {
        refreshing = true;
        // Repeats the saved filters from page 1, with refreshing set so that paging restarts from
        // the result.
        loadCourses(searchFilter, courseFilter, 1);
    }

    /*
    点击基础筛选进行搜索
     */
    public void search(SearchFilter filter) {
        //0.得到筛选条件
        getView().showProgress();
        if (filter == null) {
            filter = new SearchFilter.SearchFilterBuilder().buildFirstTab();
        }
        try {
            searchFilter = filter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        //2.加载数据
        refreshing = true;
        // Only the basic filter changes here; the saved advanced filter is reused.
        loadCourses(filter, courseFilter, 1);
    }


    /*
    加载更多
     */
    public void loadMore() {
        // A page shorter than pageSize ends paging. With pageSize 10, a last page of 7 items stops
        // here without a request, and so does the 0 left after a failed request.
        if (lastCount < pageSize) {
            getView().showEmptyData();
            getView().showNetworkError();
        } else {
            // pageIndex already points at the next page, because updatePage set it after the
            // previous result.
            loadCourses(searchFilter, courseFilter, pageIndex);
        }
    }


    private void loadCourses(SearchFilter searchFilter, CourseFilter courseFilter, int page) {
        GoodsParams.Builder paramsBuilder = new GoodsParams.Builder();
        paramsBuilder
                .cityId(PrefsUtils.getLastCityId())
                .goodsName(searchFilter.getSearchText())
                .districtId(searchFilter.getCityId())
                .nearby(searchFilter.getRegionId())
                .lngLat(PrefsUtils.getLocationLng(), PrefsUtils.getLocationLat())
                .category(searchFilter.getCategoryId())
                .sort(searchFilter.getPrimaryValue())

                .setAudition(courseFilter.freeTrial)//是否可以试听
                .setTransfer(courseFilter.joinAnyTime)
                .retreatRule(courseFilter.exitAnyTime)
                .setOpenClass(courseFilter.preparing)
                .continuousSignUp(courseFilter.multiple)
                .privileges(courseFilter.panicBuy)
                .packages(courseFilter.combo)
                .classWeek(courseFilter.dayOfWeek)
                .classTime(courseFilter.tags)
                .priceRegion(courseFilter.courseCoin)
                .discountPlanId(searchFilter.getSortBy())
                .type("1")
                .pageInfo(page, pageSize);
        // Zeroed before the request so that, if no success arrives, updatePage sees 0 and keeps
        // pageIndex.
        lastCount = 0;
        addSubscription(ParentApi.getGoods(paramsBuilder.build())
                .subscribe(new MessageCallback<GoodsResponse>() {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        getView().showEmptyData();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The error view is shown only for first-page requests, while the toast
                        // shows for every failure.
                        if(refreshing) getView().showError();
                        getView().showToast(msg);
                    }

                    @Override
                    public void onSuccess(GoodsResponse response) {
                        getView().showCourseCount(response.result.total);
                        // The empty view appears only on page 1. A total of 0 on a later page
                        // still calls appendGoods.
                        if (response.result.total == 0 && page == 1) {
                            getView().showLoading();
                        } else {
                            getView().appendGoods(response.result.data, refreshing);
                        }
                        // Recorded after the view call, so updatePage in onFinally advances paging
                        // only when this page held items.
                        lastCount = response.result.data.size();
                    }

                    @Override
                    public void onServerError(String errCode, String errMessage) {
                        super.onServerError(errCode, errMessage);
                        if(refreshing) getView().showLoading();
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        updatePage(lastCount);
                    }
                })
        );
    }


    //advance to the next page; after a refresh the next page is 2.
    private void updatePage(int count) {
        // A count of 0 leaves pageIndex unchanged, and refreshing is cleared in every case so the
        // next request counts as a load-more. For example, a refresh returning 10 items sets
        // pageIndex to 2, and a following loadMore with 10 items makes it 3.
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
