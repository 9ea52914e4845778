/*
 * A screen where the user edits a SearchFilter through a search box and three dropdown filters
 * (location, category, sort), with results shown in a single fragment placed in the container. The
 * filter comes in as an intent extra, or is built as a default here. Every change is written into
 * that one shared SearchFilter object and sent to the presenter through applyFilter. The
 * showFilter view callback then forwards the filter to the fragment that showPage captured.
 * Regions and categories are requested from the presenter on the first click, and their popups are
 * built when the data returns and reused afterwards. finish hands the current filter back to the
 * caller.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.renteto.parents.common.util.AppLogger;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.category.popup.CategoryPopupWindow;
import com.solrolor.renteto_parents.ui.category.adapter.OnCategoryClickListener;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.fragment.MerchantsCoordinateFragment;
import com.solrolor.renteto_parents.ui.homepage.presenter.SearchFilterPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.SearchFilterView;
import com.solrolor.renteto_parents.ui.homepage.widget.RegionPopup;
import com.solrolor.renteto_parents.ui.homepage.widget.SortRulePopup;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.XEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MerchantsCoordinateActivity extends BaseMvpActivity implements SearchFilterView, MerchantsCoordinateFragment.RadiusChangeListener {
    /**
     * The single mutable filter that every popup listener writes into; the pager adapter receives
     * the same reference, so the fragment is created from this object.
     */
    private SearchFilter                    searchFilter;
    @Bind(R.id.search)
    XEditText                               search;
    @Bind(R.id.locationFilter)
    TextView                                locationFilter;
    @Bind(R.id.locationFilterHolder)
    LinearLayout                            locationFilterHolder;
    @Bind(R.id.categoryFilter)
    TextView                                categoryFilter;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout                            categoryFilterHolder;
    @Bind(R.id.sortFilter)
    TextView                                sortFilter;
    @Bind(R.id.sortFilterHolder)
    LinearLayout                            sortFilterHolder;
    @Bind(R.id.container)
    FrameLayout                             container;
    /**
     * Swallows the event that RxTextView.textChangeEvents emits with the current text as soon as
     * it is subscribed, so subscribing does not start a search.
     */
    private boolean                         firstSearchPending = true;
    private MerchantsPagerAdapter           pagerAdapter;
    /**
     * The page fragment seen through its SearchListActivity.SearchFragment role; it stays null
     * until showPage runs, and showFilter drops results while it is null.
     */
    private SearchListActivity.SearchFragment resultsListener;
    //      搜索过滤相关
    private View                            disabledFilter     = null;
    private RegionPopup                     regionPopup;
    /**
     * Region results keyed by tab index; only non-null results are stored, so a click keeps asking
     * the presenter until real data has arrived for the current tab.
     */
    private Map<Integer, SearchRegionResponse.Result> regionCache = new HashMap<>();
    private CategoryPopupWindow             categoryPopup;
    /**
     * Becomes true only once a non-null category list has arrived; after that, clicks reuse the
     * existing popup instead of loading again.
     */
    private boolean                         categoriesLoaded   = false;
    private SortRulePopup                   sortPopup;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Starts the screen for a result with request code 37; the filter travels under
     * "SEARCH_FILTER", the same key that finish uses to return it.
     */
    public static void start(Activity context, SearchFilter searchFilter) {
        Intent intent = new Intent(context, MerchantsCoordinateActivity.class);
        intent.putExtra("SEARCH_FILTER", searchFilter);
        context.startActivityForResult(intent, 37);
    }

    protected SearchFilterPresenter buildPresenter() {
        return new SearchFilterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchants_coordinate;
    }

    @Override
    protected void initViews() {
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // A missing extra falls back to a fresh second-tab filter, so searchFilter is never null
        // after this point.
        if (searchFilter == null)
            searchFilter = new SearchFilter.SearchFilterBuilder().buildSecondTab();
        // A search action on the keyboard copies the text without separators into the filter and
        // applies it; any other action returns false so normal handling continues.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchFilter.setSearchText(search.getNonSeparatorText());
                    applyFilter();
                    handled = true;
                }
                return handled;
            }
        });
        addSubscription(RxTextView
                .textChangeEvents(search)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent event) {
                        // Trace during initViews: the subscription's first event clears
                        // firstSearchPending; the setText in showFilterValues fires again while
                        // resultsListener is still null, so it is ignored too. Only edits made
                        // after showPage reach the else branch.
                        if (firstSearchPending || resultsListener == null) {
                            firstSearchPending = false;
                        } else {
                            // Only clearing the box searches immediately, by resetting the text to
                            // empty; typed text is applied only through the keyboard search
                            // action.
                            if (TextUtils.isEmpty(event.text().toString())) {
                                searchFilter.setSearchText("");

                                applyFilter();
                            }
                        }
                    }
                })
        );
        // Each click on a filter holder first toggles that label's highlight and then opens its
        // popup; the popup's dismiss listener toggles the label back.
        addSubscription(RxView.clicks(locationFilterHolder)
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        highlightFilter(locationFilter);
                        showLocationFilter();
                    }
                }));
        addSubscription(RxView.clicks(categoryFilterHolder)
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        highlightFilter(categoryFilter);
                        showCategoryFilter();
                    }
                }));
        addSubscription(RxView.clicks(sortFilterHolder)
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        highlightFilter(sortFilter);
                        showSortPopup();
                    }
                }));
        // Order matters: the labels are filled, then showPage sets resultsListener, and only then
        // is the filter applied, so a result delivered through showFilter finds a page to receive
        // it.
        showFilterValues();
        showPage(0);
        applyFilter();
    }

    /**
     * The later checks override the earlier ones: a non-empty campus id replaces the merchant id
     * on the location label. The category line at the end assumes getCategory() is non-null
     * whenever the category id is non-empty.
     */
    private void showFilterValues() {
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        //search
        search.setText(searchFilter.getSearchText());
        //location
        if (!TextUtils.isEmpty(searchFilter.getMerchantId())) {
            locationFilter.setText(searchFilter.getMerchantId());
        }
        if (!TextUtils.isEmpty(searchFilter.getCampusId())) {
            locationFilter.setText(searchFilter.getCampusId());
        }
        //category
        if (!TextUtils.isEmpty(searchFilter.getCategoryId())) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        //rule
        if (!TextUtils.isEmpty(searchFilter.getPrimaryValue())) {
            // The sort label shows the secondary value, which is the display name that
            // onSortRuleSelected stores next to the rule value.
            sortFilter.setText(searchFilter.getSecondaryValue());
        }
    }

    /**
     * At most one label is disabled (highlighted) at a time. Example: tapping location disables
     * it; tapping category then re-enables location and disables category; tapping category again
     * re-enables it and leaves none highlighted.
     */
    private void highlightFilter(View filter) {
        if (disabledFilter == null) {
            filter.setEnabled(false);
            disabledFilter = filter;
        } else if (disabledFilter == filter) {
            disabledFilter.setEnabled(true);
            disabledFilter = null;
        } else {
            disabledFilter.setEnabled(true);
            filter.setEnabled(false);
            disabledFilter = filter;
        }
    }

    @Override
    public boolean isListShown() {
        // The list counts as shown whenever a region id is set, which happens through a distance
        // pick or a radius change.
        return !TextUtils.isEmpty(searchFilter.getRegionId());
    }

    @Override
    public void onRadiusChanged(String radius) {
        // The radius doubles as the region id, and its text plus "km" becomes the campus id, which
        // showFilterValues shows on the location label; for example, "3" is stored as region "3"
        // and campus "3km".
        searchFilter.setRegionId(radius);
        searchFilter.setCampusId("" + radius + "km");
        applyFilter();
    }

    private void showLocationFilter() {
        // The cache is keyed per tab, so each tab index loads its own regions once; showRegions
        // opens the popup when the presenter replies.
        if (regionCache.get(searchFilter.getTabIndex()) != null) {
            showLocationPopup();
        } else {
            ((SearchFilterPresenter) presenter).loadRegions(searchFilter);
        }
    }

    private void showLocationPopup() {
        // regionPopup is non-null here because the cache is only filled in showRegions, which
        // builds the popup before it calls this method.
        regionPopup.setResult(regionCache.get(searchFilter.getTabIndex()));
        regionPopup.showAsDropDown(locationFilter);
    }

    @Override
    public void showRegions(SearchRegionResponse.Result result) {
        // The popup is built only on the first result; later results only refresh the cache, and
        // showLocationPopup pushes the cached value into the popup.
        if (result != null) regionCache.put(searchFilter.getTabIndex(), result);
        if (regionPopup == null) {
            regionPopup = new RegionPopup(this, result, new RegionPopup.OnRegionPickListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    if (region != null)
                        locationFilter.setText(region.district_name);
                    // A null region means no district: the city and merchant ids are cleared, but
                    // the label keeps its previous text.
                    searchFilter.setCityId(region == null ? null : region.district_id);
                    searchFilter.setMerchantId(region == null ? null : region.district_name);
                    applyFilter();
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    // Picking no distance shows the fixed whole-area label and clears both the
                    // region id and the campus id.
                    locationFilter.setText(distance == null ? "全城" : distance.name);
                    searchFilter.setRegionId(distance == null ? null : distance.id);
                    searchFilter.setCampusId(distance == null ? null : distance.name);
                    applyFilter();
                }
            });
            regionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(locationFilter);
                }
            });
        }
        showLocationPopup();
    }

    private void showCategoryFilter() {
        // The first click requests categories and does not show anything itself; showCategories
        // opens the popup once the data arrives.
        if (!categoriesLoaded) {
            ((SearchFilterPresenter) presenter).loadCategories();
        } else {
            showCategoryPopup();
        }
    }

    private void showCategoryPopup() {
        categoryPopup.showAt(categoryFilter, searchFilter.getCategory());
    }

    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        // A null list leaves categoriesLoaded false, so the next click asks the presenter again.
        if (categories != null) {
            categoriesLoaded = true;
        }
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow(this, categories, new OnCategoryClickListener() {
                @Override
                public void onCategorySelected(Category category) {
                    AppLogger.Level.DEFAULT.log("MerchantsCoordinateActivity", category == null ? "全部一级分类" : category.getName());
                    categoryFilter.setText(category == null ? "全部" : category.getName());
                    searchFilter.setCategory(category);
                    // Dismissing the popup here fires its dismiss listener, which re-enables the
                    // category label before the filter is applied.
                    categoryPopup.dismiss();
                    applyFilter();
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
            // Once the popup exists, later loads refresh its data and show it again.
            categoryPopup.setData(categories, searchFilter.getCategory());
            showCategoryPopup();
        }
    }

    private void showSortPopup() {
        // Looks up the sort rules for the current tab; column 0 of each row is the rule value. If
        // the primary value matches rulesArray[2][0], itemIndex becomes 2; with no match, the
        // first row is preselected.
        String[][] rulesArray = Constants.sortOptionMap.get(searchFilter.getTabIndex());
        int itemIndex = 0;
        for (int i = 0; i < rulesArray.length; i++) {
            if (rulesArray[i][0].equals(searchFilter.getPrimaryValue())) {
                itemIndex = i;
                break;
            }
        }
        if (sortPopup == null) {
            sortPopup = new SortRulePopup(getActivityContext(), Constants.sortOptionMap.get(searchFilter.getTabIndex()),
                    Constants.sortIconMap.get(searchFilter.getTabIndex()));
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(sortFilter);
                }
            });
            sortPopup.setListener(new SortRulePopup.OnSortRuleSelectedListener() {
                @Override
                public void onSortRuleSelected(String value, String name) {
                    sortFilter.setText(name);
                    searchFilter.setPrimaryValue(value);
                    searchFilter.setSecondaryValue(name);
                    applyFilter();
                }
            });
        } else {
            // An existing popup gets the current tab's rules; its icons are only set when it is
            // constructed.
            sortPopup.setRules(Constants.sortOptionMap.get(searchFilter.getTabIndex()));
        }
        sortPopup.showAtIndex(sortFilter, itemIndex);
    }

    /**
     * Every filter change ends here, handing the shared filter object to the presenter.
     */
    private void applyFilter() {
        ((SearchFilterPresenter) presenter).applyFilter(searchFilter);
    }

    @Override
    public void finish() {
        // 关闭时把筛选条件返回给SearchListActivity（请求码37，结果码38）
        setResult(38, new Intent().putExtra("SEARCH_FILTER", searchFilter));
        // setResult runs before super.finish so that the filter is attached to the result the
        // caller receives.
        super.finish();
    }

    @Override
    public void showFilter(SearchFilter searchFilter) {
        if (resultsListener != null) {
            resultsListener.applySearchFilter(searchFilter);
        }
    }

    /**
     * Drives the FragmentPagerAdapter by hand, without a ViewPager. instantiateItem adds the page
     * to the container, or reattaches it if it already exists. setPrimaryItem marks it as the
     * current page, and finishUpdate commits the pending fragment transaction.
     */
    private void showPage(int index) {
        Fragment page;
        if (pagerAdapter == null) {
            pagerAdapter = new MerchantsPagerAdapter(getSupportFragmentManager(), searchFilter);
        }
        page = (Fragment) pagerAdapter.instantiateItem(container, index);
        pagerAdapter.setPrimaryItem(container, index, page);
        pagerAdapter.finishUpdate(container);
        // The cast assumes the page fragment implements SearchListActivity.SearchFragment; from
        // here on, showFilter forwards results to it.
        resultsListener = (SearchListActivity.SearchFragment) page;
    }

    private static class MerchantsPagerAdapter extends FragmentPagerAdapter {
        @SuppressWarnings("unchecked")
        final Class<? extends Fragment>[] fragmentClasses = new Class[]{MerchantsCoordinateFragment.class};
        private SearchFilter filter;

        public MerchantsPagerAdapter(FragmentManager fm, SearchFilter searchFilter) {
            super(fm);
            filter = searchFilter;
        }

        @Override
        public Fragment getItem(int position) {
            // The position is ignored; the page is always a MerchantsCoordinateFragment built from
            // the filter passed to the constructor.
            return MerchantsCoordinateFragment.newInstance(filter);
        }

        @Override
        public int getCount() {
            return fragmentClasses.length;
        }
    }
}
