/*
 * Drives a SearchFilterPanelView across three tabs: 0 for courses, 1 for merchants, and any other
 * index for campuses. loadCategories and loadRegions fetch data and hand it to the view, passing
 * null on errors; loadRegions also stores courseFilter.copy(). applyFilter stores filter.copy()
 * and routes the filter to one of three view methods by tab. The is...Changed checks compare
 * candidate values against these stored copies.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.util.AppLogger;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.entity.CourseFilter;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.view.SearchFilterPanelView;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.utils.RxUtils;

public class SearchListPresenter extends BasePresenter<SearchFilterPanelView> {

    /**
     * Result of copy() on the last filter passed to applyFilter; null until then or when copying
     * fails.
     */
    private SearchFilter searchFilter;
    /**
     * Result of copy() on the CourseFilter from the latest loadRegions call; null when none was
     * given or copying threw.
     */
    private CourseFilter courseFilter;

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


    public void loadRegions(final SearchFilter filter, CourseFilter courseFilter) {
        getView().showProgress();

        // Catches any Exception, so a null courseFilter, which makes the copy call throw
        // NullPointerException, also leaves the field null.
        try {
            this.courseFilter = courseFilter.copy();
        } catch (Exception ignored) {
            this.courseFilter = null;
        }
        // Tab 1 sends category and merchant name; every other tab sends goods name plus the course
        // options. The same tab test in the callbacks picks showRegionList or showRegions.
        SearchRegionParams params = filter.getTabIndex() == 1
            ? buildRegionParams(filter)
            : buildCourseParams(filter, courseFilter);

        addSubscription(ParentApi.searchRegions(params)
            .subscribe(new MessageCallback<SearchRegionResponse>() {
                @Override public void onSuccess(SearchRegionResponse response) {
                    if (filter.getTabIndex() == 1) {
                        getView().showRegionList(response.result.region);
                    } else {
                        getView().showRegions(response.result);
                    }
                }

                @Override public void onServerError(String code, String message) {
                    if (filter.getTabIndex() == 1) {
                        getView().showRegionList(null);
                    } else {
                        getView().showRegions(null);
                    }
                }

                @Override public void onFailure(String message) {
                    if (filter.getTabIndex() == 1) {
                        getView().showRegionList(null);
                    } else {
                        getView().showRegions(null);
                    }
                }
            }));
    }


    private SearchRegionParams buildRegionParams(SearchFilter filter) {
        return new SearchRegionParams.Builder()
            .cityId(PrefsUtils.getLastCityId())
            .category(filter.getCategoryId())
            .merchantName(filter.getSearchText())
            .type(toRegionType(filter.getTabIndex()))
            .build();
    }


    private SearchRegionParams buildCourseParams(final SearchFilter filter,
                                                 final CourseFilter courseFilter) {
        SearchRegionParams.Builder courseBuilder = new SearchRegionParams.Builder()
            .cityId(PrefsUtils.getLastCityId())
            .goodsName(filter.getSearchText())
            .category(filter.getCategoryId())
            .type(toRegionType(filter.getTabIndex()));
        // Course options are added only when a CourseFilter is given; without one the request
        // carries just city, search text, category and type.
        if (courseFilter != null) {
            courseBuilder.classWeek(courseFilter.dayOfWeek)
                .classTime(courseFilter.tags)
                .continuousSignUp(courseFilter.multiple)
                .packages(courseFilter.combo)
                .discountPlanId(filter.getSortBy())
                .priceRegion(courseFilter.courseCoin)
                .retreatRule(courseFilter.exitAnyTime)
                .setAudition(courseFilter.freeTrial)
                .setOpenClass(courseFilter.preparing)
                .setTransfer(courseFilter.joinAnyTime);
        }
        return courseBuilder.build();
    }


    /**
     * Tab 0 gives "2" and any other index gives "1", so buildRegionParams, reached only for tab 1,
     * always sends "1".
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


    /**
     * Returns false only when the ids are equal. A null category, a null id or no stored filter
     * throws inside the try, and the result stays true.
     */
    public boolean isCategoryChanged(final Category category) {
        boolean changed = true;
        try {
            if (category.getId().equals(searchFilter.getCategoryId())) {
                changed = false;
            }
        } catch (Exception ignored) {}
        return changed;
    }


    /**
     * A null text or no stored filter yields false; otherwise the result is true when the text
     * differs, e.g. "math" against a stored "art".
     */
    public boolean isMerchantChanged(final String newText) {
        return (newText != null && searchFilter != null)
            && !newText.equals(this.searchFilter.getSearchText());
    }


    /**
     * True unless the stored CourseFilter equals filter. With no stored CourseFilter the equals
     * call throws, and the result stays true.
     */
    public boolean isCourseFilterChanged(final CourseFilter filter) {
        boolean changed = true;
        try {
            if (this.courseFilter.equals(filter)) {
                changed = false;
            }
        } catch (Exception ignored) {}
        return changed;
    }


    public void applyFilter(SearchFilter filter) {
        // Null filters, and filters equal to the stored one, are ignored, so reapplying the same
        // filter does not reach the view.
        if (filter == null || filter.equals(searchFilter)) {
            return;
        }

        try {
            searchFilter = filter.copy();
        } catch (CloneNotSupportedException ignored) {
            searchFilter = null;
        }
        // Tab 0 goes to updateFilter, tab 1 to resetFilter, and any other index to showFilter;
        // each path logs the filter first.
        switch (filter.getTabIndex()) {
            case 0:
                showCourses(filter);
                break;
            case 1:
                showMerchants(filter);
                break;
            default:
                showCampuses(filter);
                break;
        }
    }


    private void showCourses(SearchFilter filter) {
        AppLogger.i("SearchListPresenter", "Courses -> %s", filter.toString());
        getView().updateFilter(filter);
    }


    private void showCampuses(SearchFilter filter) {
        AppLogger.i("SearchListPresenter", "Campuses -> %s", filter.toString());
        getView().showFilter(filter);
    }


    private void showMerchants(SearchFilter filter) {
        AppLogger.i("SearchListPresenter", "Merchant -> %s", filter.toString());
        getView().resetFilter(filter);
    }
}
