/*
 * Runs a search results screen whose filter bar edits a shared SearchFilter and CourseFilter and
 * asks SearchListPresenter to apply them. initViews reads both filters from the launching Intent,
 * wires the click and text streams, and posts the first reload. The presenter answers through the
 * SearchFilterPanelView callbacks, which pick one of two result fragments and hand the filter on.
 * Filter popups are built on first use, reused afterwards, and open and close together with
 * highlightFilter. Location and category lists are fetched through the presenter and shown from
 * its callbacks, with two stale flags deciding when to fetch again.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.util.AppLogger;
import com.renteto.parents.common.util.ExtrasBuilder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.category.adapter.OnCategoryClickListener;
import com.solrolor.renteto_parents.ui.category.popup.CategoryPopupWindow;
import com.solrolor.renteto_parents.ui.homepage.entity.CourseFilter;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.fragment.CourseSearchListFragment;
import com.solrolor.renteto_parents.ui.homepage.fragment.MerchantSearchListFragment;
import com.solrolor.renteto_parents.ui.homepage.presenter.SearchListPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.SearchFilterPanelView;
import com.solrolor.renteto_parents.ui.homepage.widget.MerchantRegionPopup;
import com.solrolor.renteto_parents.ui.homepage.widget.RegionPopup;
import com.solrolor.renteto_parents.ui.homepage.widget.SortRulePopup;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.CourseFilterPopupWindow;
import com.solrolor.renteto_parents.widget.XCDropDownListView;
import com.solrolor.renteto_parents.widget.XEditText;

import java.util.List;

import rx.functions.Action1;

/**
 * 搜索列表页
 */
public class SearchListActivity extends BaseMvpActivity implements SearchFilterPanelView {
    @Bind(R.id.search)
    XEditText search;

    /**
     * searchButton is an EditText used as a tap target and hint holder. It is visible while the
     * search text is empty, and tapping it opens SearchActivity.
     */
    @Bind(R.id.searchButton)
    EditText searchButton;

    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;

    @Bind(R.id.locationFilter)
    TextView locationFilter;

    @Bind(R.id.locationFilterHolder)
    LinearLayout locationFilterHolder;

    @Bind(R.id.categoryFilter)
    TextView categoryFilter;

    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;

    @Bind(R.id.sortFilter)
    TextView sortFilter;

    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;

    @Bind(R.id.otherFilter)
    TextView otherFilter;
    @Bind(R.id.map)
    TextView map;

    @Bind(R.id.otherFilterHolder)
    FrameLayout otherFilterHolder;

    @Bind(R.id.container)
    FrameLayout container;

    @Bind(R.id.filterDivider)
    View filterDivider;

    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.toolbarDivider)
    View toolbarDivider;

    /**
     * These extras keys are written by the start overloads and read back in initViews and
     * onActivityResult, so both sides must use the same key.
     */
    private static final String EXTRA_SEARCH_FILTER = "SEARCH_FILTER";
    private static final String EXTRA_COURSE_FILTER = "COURSE_FILTER";
    /**
     * Stays true until the posted initial load runs, and while it is true the text change handler
     * returns at once.
     */
    private boolean ignoreInitialSearch = true;
    private SearchFilter searchFilter;
    /**
     * Holds the filter label currently shown as selected (disabled), or null when none is. Only
     * highlightFilter changes it.
     */
    private View selectedFilterView = null;
    private SortRulePopup sortPopup;
    private CourseFilterPopupWindow courseFilterPopup;
    private CourseFilter courseFilter;
    private CategoryPopupWindow categoryPopup;
    private boolean categoriesLoaded = false;
    /**
     * Both flags start true, so the first tap on location always fetches. They are set true again
     * when the search text, category, course filter or returned merchant changes, and cleared as
     * soon as a fetch is requested.
     */
    private boolean needsDistrictReload = true;
    private boolean needsRegionReload = true;
    private RegionPopup districtPopup;
    private MerchantRegionPopup regionPopup;

    /**
     * Set only by showFragment. It stays null until the presenter first calls showFilter,
     * updateFilter or resetFilter.
     */
    private SearchFragment currentFragment;
    /**
     * This adapter is driven by hand through showFragment, with no ViewPager, to place the two
     * result fragments in container.
     */
    private final SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());

    /**
     * The filter travels as an extra under EXTRA_SEARCH_FILTER, and initViews reads it back with
     * getParcelableExtra.
     */
    public static void start(Fragment fragment, SearchFilter searchFilter) {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder().put(EXTRA_SEARCH_FILTER, searchFilter);
        Intent intent = new Intent(fragment.getActivity(), SearchListActivity.class);
        extrasBuilder.applyTo(intent);
        ActivityLauncher.Navigator.launch(fragment, intent);
    }

    public static void start(Activity activity, SearchFilter searchFilter) {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder().put(EXTRA_SEARCH_FILTER, searchFilter);
        Intent intent = new Intent(activity, SearchListActivity.class);
        extrasBuilder.applyTo(intent);
        ActivityLauncher.Navigator.launch(activity, intent);
    }

    /**
     * Also passes a CourseFilter. The other overloads leave it out, and initViews then starts from
     * an empty CourseFilter.
     */
    public static void start(Activity activity, SearchFilter searchFilter, CourseFilter courseFilter) {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder().put(EXTRA_SEARCH_FILTER, searchFilter).put(EXTRA_COURSE_FILTER, courseFilter);
        Intent intent = new Intent(activity, SearchListActivity.class);
        extrasBuilder.applyTo(intent);
        ActivityLauncher.Navigator.launch(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchlist;
    }

    @Override
    protected BasePresenter buildPresenter() {
        return createPresenter();
    }

    /**
     * Kept separate from buildPresenter so a subclass can supply another SearchListPresenter. Code
     * below casts presenter to SearchListPresenter, so what this returns must remain one.
     */
    protected SearchListPresenter createPresenter() {
        return new SearchListPresenter();
    }

    @Override
    protected void initViews() {
        // Either extra may be absent, and each missing one is replaced just below with an empty
        // filter.
        searchFilter = getIntent().getParcelableExtra(EXTRA_SEARCH_FILTER);
        courseFilter = getIntent().getParcelableExtra(EXTRA_COURSE_FILTER);

        if (searchFilter == null) {
            searchFilter = new SearchFilter();
        }
        if (courseFilter == null) {
            courseFilter = new CourseFilter();
        }

        // Emissions before the initial load (the first one and the text set by initViews) are
        // dropped, so the reloadResults() posted at the end of initViews stays the single initial
        // load. Every later emission updates the search text, marks both location lists stale and
        // reloads.
        addSubscription(RxTextView.textChangeEvents(search).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                //ignore the initial input event
                if (ignoreInitialSearch) {
                    return;
                }

                // Empty text brings back the hint-style searchButton, while any text shows the
                // editable search field instead. After each change exactly one of the two is
                // visible.
                if (TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                    searchButton.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                } else {
                    searchButton.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                }

                // New text may change which locations match, so both location lists are marked
                // stale before reloading.
                searchFilter.setSearchText(textViewTextChangeEvent.text().toString());
                needsRegionReload = true;
                needsDistrictReload = true;
                reloadResults();
            }
        }));

        // The button and the field both open SearchActivity with the current filter. A matching
        // result is taken up in onActivityResult.
        addSubscription(RxView.clicks(searchButton).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.start(SearchListActivity.this, searchFilter);
            }
        }));

        addSubscription(RxView.clicks(search).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.start(SearchListActivity.this, searchFilter);
            }
        }));

        filterGoodType.setItemsData(Constants.categoryList);
        filterGoodType.setSpinnerItemListener(new XCDropDownListView.SpinnerItemListener() {
            @Override
            public void onItemSelected(int position, String text) {
                // Reselecting the current tab does nothing. A new tab resets the location and
                // category choices, which belong to the old type, then redraws the bar and
                // reloads.
                if (position != searchFilter.getTabIndex()) {
                    searchFilter.setTitle(text);
                    searchFilter.setTabIndex(position);
                    resetFilters();
                    refreshFilterViews();
                    reloadResults();
                }
            }
        });
        // Checked only here, so the dropdown stays hidden for the life of the screen. The divider
        // uses INVISIBLE, which keeps its space in the layout.
        if (isGoodTypeHidden()) {
            filterGoodType.setVisibility(View.GONE);
            toolbarDivider.setVisibility(View.INVISIBLE);
        }
        addSubscription(RxView.clicks(locationFilterHolder).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Highlighting comes first because highlightFilter hides covering, and the popup
                // opened next shows it again.
                highlightFilter(locationFilter);
                //是商家搜索，显示商圈
                if (searchFilter.getTabIndex() == 1) {
                    showRegionFilter();
                } else {
                    showDistrictFilter();
                }
            }
        }));
        addSubscription(RxView.clicks(categoryFilterHolder).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                highlightFilter(categoryFilter);
                showCategoryFilter();
            }
        }));

        addSubscription(RxView.clicks(sortFilterHolder).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                highlightFilter(sortFilter);
                showSortPopup();
            }
        }));
        addSubscription(RxView.clicks(otherFilter).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                highlightFilter(otherFilter);
                showOtherFilterPopup();
            }
        }));
        addSubscription(RxView.clicks(map).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the map screen with the current filter. The map entry is visible only on
                // tabs other than 0.
                MerchantsCoordinateActivity.start(getActivityContext(), searchFilter);
            }
        }));
        // Draws the labels from the filters read above before any result arrives.
        refreshFilterViews();
        // Posted: the result fragments get their views only once the activity has started.
        container.post(new Runnable() {
            @Override
            public void run() {
                // Cleared before the first reload so that every later text event, from typing or
                // from setText, reaches the handler.
                ignoreInitialSearch = false;
                reloadResults();
            }
        });
    }

    /**
     * Returns searchFilter.isEnabled(). When it is true, initViews hides the type dropdown.
     */
    private boolean isGoodTypeHidden() {
        return searchFilter.isEnabled();
    }

    /**
     * Clears the location and category choices and resets three labels. It also drops the cached
     * region, district and course popups so the next open builds them for the new tab.
     * courseFilter becomes null here.
     */
    private void resetFilters() {
        locationFilter.setText(R.string.text_location);
        searchFilter.setRegionId(null);
        searchFilter.setCityId(null);
        searchFilter.setCampusId(null);
        searchFilter.setMerchantId(null);
        searchFilter.setCategory(null);
        categoryFilter.setText(R.string.text_category);
        sortFilter.setText(R.string.text_smart_sort);
        needsRegionReload = true;
        regionPopup=null;
        needsDistrictReload = true;
        districtPopup=null;
        courseFilter = null;
        courseFilterPopup = null;
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        // Puts the new title into the dropdown and the current search text back into the field.
        filterGoodType.setItemsText(searchFilter.getTitle());
        search.setText(searchFilter.getSearchText());
    }

    /**
     * Tab 0 shows the extra filter; every other tab hides it and shows the map entry instead.
     */
    private void refreshFilterViews() {
        if (searchFilter.getTabIndex() == 0) {
            otherFilter.setVisibility(View.VISIBLE);
            otherFilterHolder.setVisibility(View.VISIBLE);
            map.setVisibility(View.GONE);
            searchButton.setHint(R.string.hint_search_course);
        } else {
            otherFilterHolder.setVisibility(View.GONE);
            map.setVisibility(View.VISIBLE);
            searchButton.setHint(R.string.hint_search_merchant);
        }
        // Labels below change only where the filter holds a value, so an empty value leaves
        // whatever text the label already had.
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        filterGoodType.setItemsText(searchFilter.getTitle());
        search.setText(searchFilter.getSearchText());
        //地址
        if (!TextUtils.isEmpty(searchFilter.getMerchantId())) {
            locationFilter.setText(searchFilter.getMerchantId());
        }
        //商圈
        if (!TextUtils.isEmpty(searchFilter.getCampusId())) {
            // Runs after the district name, so when both are set the distance name ends up on the
            // location label.
            locationFilter.setText(searchFilter.getCampusId());
        }
        if(!TextUtils.isEmpty(searchFilter.getCategoryId())){
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        // The sort label shows the display name stored alongside the sort key, and it is set only
        // when a key exists.
        if (!TextUtils.isEmpty(searchFilter.getPrimaryValue())) {
            sortFilter.setText(searchFilter.getSecondaryValue());
        }
    }

    /**
     * Toggles the one selected filter label. With none selected, tapping location disables it and
     * records it. Tapping location again re-enables it and clears the record. Tapping category
     * while location is selected re-enables location and selects category. Popup dismiss listeners
     * call this with the same view, so closing a popup unselects its label. covering is always
     * hidden here, and the show methods make it visible again.
     */
    private void highlightFilter(View view) {
        if (selectedFilterView == null) {
            view.setEnabled(false);
            selectedFilterView = view;
        } else {
            if (selectedFilterView == view) {
                selectedFilterView.setEnabled(true);
                selectedFilterView = null;
            } else {
                selectedFilterView.setEnabled(true);
                view.setEnabled(false);
                selectedFilterView = view;
            }
        }

        covering.setVisibility(View.GONE);
    }

    private void showSortPopup() {
        // Preselects the row whose first column equals the stored sort key, and stays 0 when there
        // is no key or no match. Example: if row 2's key equals getPrimaryValue(), defaultIndex
        // becomes 2. Constants.sortOptionMap must hold an entry for the current tab.
        int defaultIndex = 0;
        String[][] dscIds;
        dscIds = Constants.sortOptionMap.get(searchFilter.getTabIndex());
        for(int i = 0; i< dscIds.length; i++){
            if(dscIds[i][0].equals(searchFilter.getPrimaryValue())){
                defaultIndex=i;
                break;
            }
        }
        // Built once with the current tab's options and listeners. Later opens keep the listeners
        // and only swap in the options of the tab selected now.
        if (sortPopup == null) {
                sortPopup = new SortRulePopup(getActivityContext(), Constants.sortOptionMap.get(searchFilter.getTabIndex()), Constants.sortIconMap.get(searchFilter.getTabIndex()));
                sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        highlightFilter(sortFilter);
                    }
                });
                sortPopup.setListener(new SortRulePopup.OnSortRuleSelectedListener() {
                    @Override
                    public void onSortRuleSelected(String dsc, String dscName) {
                        // The label, key and display name are stored together so
                        // refreshFilterViews can redraw the label from the filter alone.
                        sortFilter.setText(dscName);
                        searchFilter.setPrimaryValue(dsc);
                        searchFilter.setSecondaryValue(dscName);
                        reloadResults();
                    }
                });
        } else {
            sortPopup.setRulesAndIcons(Constants.sortOptionMap.get(searchFilter.getTabIndex()), Constants.sortIconMap.get(searchFilter.getTabIndex()));
        }
        sortPopup.showAtIndex(filterDivider, defaultIndex);
        covering.setVisibility(View.VISIBLE);
    }

    private void showOtherFilterPopup() {

        // Built once around the courseFilter of that moment. After resetFilters nulls the popup,
        // the next open builds a new one.
        if (courseFilterPopup == null) {
            courseFilterPopup = new CourseFilterPopupWindow(this, courseFilter);
            courseFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(otherFilter);
                }
            });
            courseFilterPopup.setResultListener(new CourseFilterPopupWindow.FilterListener() {
                @Override
                public void onFilterChanged(CourseFilter courseFilter) {
                    try {
                        SearchListActivity.this.courseFilter = courseFilter.copy();
                        // The presenter judges whether the course filter changed. The
                        // non-short-circuit | always runs that check and keeps an earlier pending
                        // district reload. The fragment is then refreshed directly with refresh
                        // set to true, without going through applyFilter.
                        needsDistrictReload = ((SearchListPresenter) presenter).isCourseFilterChanged(courseFilter) | needsDistrictReload;
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    ((FilterableSearchFragment) currentFragment).refreshWithFilter(searchFilter, courseFilter, true);
                }
            });
        }
        // Assumes the current fragment is a FilterableSearchFragment, and passes it course count
        // into the popup before showing it.
        courseFilterPopup.setCourseCount(((FilterableSearchFragment) currentFragment).getCourseCount());
        courseFilterPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    private void showCategoryFilter() {
        // Until a non-null category list has arrived, each open asks the presenter for categories,
        // and showCategories then displays the popup. After that, opens reuse the existing popup.
        if (!categoriesLoaded) {
            ((SearchListPresenter) presenter).loadCategories();
        } else {
            showCategoryPopup();
        }
    }

    private void showCategoryPopup() {
        // Passes the selected category so the popup can mark it.
        categoryPopup.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> menus) {
        // A null list leaves categoriesLoaded false, so the next tap fetches again.
        if (menus != null) {
            categoriesLoaded = true;
        }
        // Only the first delivery creates the popup. Later deliveries replace its data; every
        // delivery shows it.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow(this, menus, new OnCategoryClickListener() {
                @Override
                public void onCategorySelected(Category category) {
                    // A null category means all top-level categories, and the label then shows a
                    // fixed text.
                    AppLogger.Logger.INSTANCE.log("SearchListActivity", category == null ? "全部一级分类" : category.getName());
                    categoryFilter.setText(category == null ? "全部" : category.getName());
                    searchFilter.setCategory(category);
                    categoryPopup.dismiss();
                    // needsRegionReload takes the presenter's answer directly. needsDistrictReload
                    // ORs that answer in, so a district reload that was already pending is kept.
                    needsDistrictReload = (needsRegionReload = ((SearchListPresenter) (presenter)).isCategoryChanged(category)) | needsDistrictReload;
                    reloadResults();
                }
            });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(categoryFilter);
                }
            });
            showCategoryPopup();
        } else {
            categoryPopup.setData(menus, searchFilter.getCategory());
            showCategoryPopup();
        }
    }

    private boolean shouldLoadDistricts() {
        // True when no district popup exists yet or its list is stale.
        return districtPopup == null || needsDistrictReload;
    }
    private void showDistrictFilter(){
        // The fetched list arrives later through a presenter callback, which builds or updates a
        // popup and shows it. The flag is cleared as soon as the request is made.
        if (shouldLoadDistricts()) {
            ((SearchListPresenter) presenter).loadRegions(searchFilter, courseFilter);
            needsDistrictReload = false;
        } else {
            showDistrictPopup();
        }
    }
    private void showDistrictPopup() {
        districtPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRegions(SearchRegionResponse.Result result) {
        // The first result builds the popup with its two pick listeners, and later results only
        // replace its data. The popup is shown in both cases.
        if (districtPopup == null) {
            districtPopup = new RegionPopup(this, result, new RegionPopup.OnRegionPickListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    // A null region means no district: both fields are cleared and the label keeps
                    // its current text.
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    // cityId holds the district id and merchantId its name, and refreshFilterViews
                    // redraws the location label from merchantId.
                    searchFilter.setCityId(region == null ? null : region.district_id);
                    searchFilter.setMerchantId(region == null ? null : region.district_name);
                    reloadResults();
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    // A null distance clears both fields and shows a fixed label. Otherwise
                    // regionId gets the id, and campusId gets the name, which is also shown on the
                    // label.
                    locationFilter.setText(distance == null ? "全城" : distance.name);
                    searchFilter.setRegionId(distance == null ? null :distance.id);
                    searchFilter.setCampusId(distance == null ? null : distance.name);
                    reloadResults();
                }
            });
            districtPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(locationFilter);
                }
            });
        } else {
            districtPopup.setResult(result);
        }
        showDistrictPopup();
    }

    private void showRegionFilter() {
        // Follows the same pattern as showDistrictFilter, but uses needsRegionReload and
        // regionPopup. The location click handler picks this path for tab 1.
        if (shouldLoadRegions()) {
            ((SearchListPresenter)presenter).loadRegions(searchFilter,courseFilter);
            needsRegionReload=false;
        }else{
            showRegionPopup();
        }
    }
    private boolean shouldLoadRegions(){
        return regionPopup==null||needsRegionReload;
    }
    private void showRegionPopup(){
        regionPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRegionList(List<SearchRegionResponse.Result.Region> regions) {
        // Mirrors showRegions: the first call builds the popup, later calls replace its list, and
        // each call shows it.
        if (regionPopup == null) {
            regionPopup = new MerchantRegionPopup(getActivityContext(), regions, new MerchantRegionPopup.OnRegionSelectedListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    // Writes the pick into the same two fields the district popup uses.
                    searchFilter.setCityId(region == null ? null : region.district_id);
                    searchFilter.setMerchantId(region == null ? null : region.district_name);
                    reloadResults();
                }
            });
            regionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(locationFilter);
                }
            });
        }else{
            regionPopup.setRegions(regions);
        }
        showRegionPopup();
    }

    /**
     * Every filter change ends here. The presenter then answers through showFilter, updateFilter
     * or resetFilter.
     */
    private void reloadResults() {
        ((SearchListPresenter) presenter).applyFilter(searchFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two accepted request and result code pairs are handled, and any other result is
        // ignored. When they match, data must carry the filter extra.
        if (isFilterResult(requestCode, resultCode)) {
            searchFilter = data.getParcelableExtra(EXTRA_SEARCH_FILTER);
            // The presenter compares the returned search text. Its answer replaces
            // needsRegionReload and is ORed into needsDistrictReload.
            needsDistrictReload = (needsRegionReload = ((SearchListPresenter) presenter).isMerchantChanged(searchFilter.getSearchText())) | needsDistrictReload;
            refreshFilterViews();
            reloadResults();
        }
    }

    private boolean isFilterResult(int requestCode, int resultCode) {
        return (requestCode == 3 && resultCode == 4) || (requestCode == 37 && resultCode == 38);
    }

    @Override
    public void showFilter(SearchFilter filter) {
        // Shows the adapter's index 0 fragment, MerchantSearchListFragment, and hands it the
        // presenter's filter.
        showFragment(0);
        dispatchFilter(filter);

    }

    @Override
    public void updateFilter(SearchFilter filter) {
        // Shows index 1, CourseSearchListFragment. It is refreshed with the activity's own
        // searchFilter and courseFilter, not the argument, and with refresh set to false.
        showFragment(1);
        if (currentFragment instanceof FilterableSearchFragment) {
            ((FilterableSearchFragment) currentFragment).refreshWithFilter(searchFilter, courseFilter, false);
        }
    }

    @Override
    public void resetFilter(SearchFilter filter) {
        // Does the same steps as showFilter: index 0 and then dispatchFilter.
        showFragment(0);
        dispatchFilter(filter);
    }

    private void showFragment(int index) {
        // Drives the adapter as a ViewPager would. instantiateItem returns the fragment already
        // added for this container and index, or creates one through getItem. setPrimaryItem marks
        // it current, and finishUpdate commits the pending fragment transaction. The cast below
        // requires both fragment classes to implement SearchFragment.
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(container, index);
        pagerAdapter.setPrimaryItem(container, index, fragment);
        pagerAdapter.finishUpdate(container);
        currentFragment = (SearchFragment) fragment;
    }

    private void dispatchFilter(SearchFilter filter) {
        // Does nothing while no fragment has been shown yet.
        if (currentFragment != null) {
            currentFragment.applySearchFilter(filter);
        }
    }

    private static class SearchPagerAdapter extends FragmentPagerAdapter {
        /**
         * A position is an index into this array: 0 is the merchant list and 1 the course list.
         * getCount follows the array's length.
         */
        final Class<? extends Fragment>[] fragmentClasses = new Class[]{MerchantSearchListFragment.class, CourseSearchListFragment.class};

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            try {
                // Builds the fragment by reflection, which needs a public no-argument constructor.
                // Any failure falls back to a new course list fragment.
                fragment = fragmentClasses[position].newInstance();
            } catch (Exception e) {
                fragment = new CourseSearchListFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentClasses.length;
        }
    }

    /**
     * Fragments that also take the course filter. The activity casts to this type for the course
     * popup and in updateFilter.
     */
    public interface FilterableSearchFragment extends SearchFragment {
        /**
         * refresh is true when called from the course popup and false from updateFilter.
         */
        void refreshWithFilter(SearchFilter searchFilter, CourseFilter courseFilter, boolean refresh);

        int getCourseCount();
    }

    /**
     * The minimum contract for every fragment that showFragment displays and dispatchFilter feeds.
     */
    public interface SearchFragment {
        void applySearchFilter(SearchFilter searchFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the stored location permission tip through PrefsUtils once the screen is
        // destroyed.
        PrefsUtils.clearLocationPermissionTip();
    }
}
