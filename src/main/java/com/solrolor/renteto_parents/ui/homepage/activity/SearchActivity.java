/*
 * Lets the user choose a search tab, type or reuse a search term, or tap a hot category, and then
 * passes the resulting SearchFilter on. initViews reads the filter from the launching intent and
 * wires up the dropdown, input box, cancel button, history list and clear footer. It then asks the
 * HotCategoriesPresenter for this tab's history and for the hot categories, and the presenter
 * answers through showSearchHistory and showCategoryList. Every selection path ends in
 * returnResult, which either opens SearchListActivity or sets a result, depending on which start
 * overload set RESULT_ONLY.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.SearchHistoryDao;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.util.ExtrasBuilder;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.model.event.IndexEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.HotCategoryAdapter;
import com.solrolor.renteto_parents.ui.homepage.adapter.SearchHistoryAdapter;
import com.solrolor.renteto_parents.ui.homepage.presenter.HotCategoriesPresenter;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.view.SearchHistoryView;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.weixinpay.Md5Utils;
import com.solrolor.renteto_parents.widget.FlowLayout;
import com.solrolor.renteto_parents.widget.XCDropDownListView;
import com.solrolor.renteto_parents.widget.XEditText;

import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 搜索
 */
public class SearchActivity extends BaseMvpActivity implements SearchHistoryView {
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.inputBox)
    XEditText inputBox;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.historyAnchor)
    TextView historyAnchor;
    @Bind(R.id.histories)
    ListView histories;
    @Bind(R.id.history)
    LinearLayout history;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.hotCategories)
    FlowLayout hotCategories;
    @Bind(R.id.hotCategoriesContainer)
    LinearLayout hotCategoriesContainer;


    /**
     * Shared state that the dropdown, history, category and input handlers all edit and that
     * returnResult hands on. It is only assigned in initViews, so no handler may run before that.
     */
    private SearchFilter filter;//搜索条件
    private SearchHistoryAdapter historyAdapter;//搜索历史适配器
    private HotCategoryAdapter hotCategoryAdapter;//热门推荐适配器

    /**
     * newPresenter is protected, so a subclass can supply the presenter; every cast in this class
     * requires it to be a HotCategoriesPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    //选择热门课程后跳转
    private View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // showCategoryList sets each category view's tag to the Category it shows.
            Category category = (Category) v.getTag();
            selectCategory(category);
        }
    };

    /**
     * start for result
     *
     * @param context      context
     * @param searchFilter filter entity
     */
    public static void start(AppCompatActivity context, SearchFilter searchFilter) {
        // RESULT_ONLY true makes returnResult call setResult(4, ...) and finish, so the caller
        // gets result code 4 for request code 3 in onActivityResult.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", searchFilter);
        intent.putExtra("RESULT_ONLY", true);
        context.startActivityForResult(intent, 3);
    }

    /**
     * navigate to SearchActivity
     *
     * @param from         fragment
     * @param searchFilter filter entity
     */
    public static void start(Fragment from, SearchFilter searchFilter) {
        // RESULT_ONLY false makes returnResult open SearchListActivity itself instead of returning
        // a result.
        Intent to = new Intent(from.getActivity(), SearchActivity.class);
        to.putExtra("SEARCH_FILTER", searchFilter);
        to.putExtra("RESULT_ONLY", false);
        ActivityLauncher.Navigator.start(from, to);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * 创建presenter
     */
    protected HotCategoriesPresenter newPresenter() {
        return new HotCategoriesPresenter();
    }

    /**
     * Order matters here: filter must be set first, because the listeners, updateHint and the
     * presenter calls all read it.
     */
    @Override
    protected void initViews() {
        // Without a passed filter, the builder's first-tab filter is used, so later code never
        // sees a null filter.
        filter = getIntent().getParcelableExtra("SEARCH_FILTER");
        if (filter == null) {
            filter = new SearchFilter.SearchFilterBuilder().buildFirstTab();
        }
        //顶部的课程、商家选择
        filterGoodType.setItemsText(filter.getTitle());
        filterGoodType.setItemsData(Constants.categoryList);
        filterGoodType.setSpinnerItemListener(new XCDropDownListView.SpinnerItemListener() {
            @Override
            public void onItemSelected(int position, String text) {
                // History rows are stored per tab index (saveHistory sets the type to it), so a
                // tab change updates the hint and reloads history for the new index.
                filter.setTitle(text);
                filter.setTabIndex(position);
                updateHint();
                ((HotCategoriesPresenter) presenter).loadSearchHistory(filter.getTabIndex());
            }
        });
        // When filter.isEnabled() is true, the tab dropdown is hidden and the tab stays as passed
        // in; the divider becomes INVISIBLE, so it keeps its space.
        if (filter.isEnabled()) {
            filterGoodType.setVisibility(View.GONE);
            divider.setVisibility(View.INVISIBLE);
        }
        //cancel
        addSubscription(RxView.clicks(cancel)
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onCancelClick(aVoid);
                    }

                    private void onCancelClick(Void aVoid) {
                        onNavigationBack();
                    }
                })
        );
        //输入框的搜索点击
        inputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. With non-empty text, saveHistory
                // also returns the result and leaves this screen; returning false lets other
                // actions take their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //search action
                    String searchText = inputBox.getText().toString();
                    saveHistory(searchText);
                    return true;
                }
                return false;
            }
        });
        // The clear button lives inside this footer, so the footer has to be added before
        // findViewById on the list can find R.id.clear.
        histories.addFooterView(LayoutInflater.from(this).inflate(R.layout.clear_search_history, null));
        addSubscription(RxView.clicks(histories.findViewById(R.id.clear))
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onClearClick(aVoid);
                    }

                    private void onClearClick(Void aVoid) {
                        // Deletes every history row whose type equals the current tab index, then
                        // reloads, so showSearchHistory hides the now-empty list and its header.
                        DaoSessionHelper.getDaoSession().getSearchHistoryDao().queryBuilder()
                                .where(SearchHistoryDao.Properties.Type.eq(Integer.valueOf(filter.getTabIndex())))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                        ((HotCategoriesPresenter) presenter).loadSearchHistory(filter.getTabIndex());
                    }
                })
        );

        //历史记录点击关键词跳转结果
        addSubscription(RxAdapterView.itemClickEvents(histories)
                .compose(RxUtils.<AdapterViewItemClickEvent>throttleTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent itemClickEvent) {
                        onHistoryItemClick(itemClickEvent);
                    }

                    private void onHistoryItemClick(AdapterViewItemClickEvent itemClickEvent) {
                        AdapterView<?> parent = itemClickEvent.view();
                        // Reusing an old condition goes through saveHistory, so it is recorded and
                        // returned exactly like typed text.
                        SearchHistory searchHistory = (SearchHistory) parent.getAdapter().getItem(itemClickEvent.position());
                        saveHistory(searchHistory.getCondition());
                    }
                })
        );

        ((HotCategoriesPresenter) presenter).addSubscription(EventBus.observe(IndexEvent.class).subscribe(new Action1<IndexEvent>() {
            @Override
            public void call(IndexEvent indexEvent) {
                onIndexEvent(indexEvent);
            }

            private void onIndexEvent(IndexEvent indexEvent) {
                // Index 0 hides the history list and header only once an adapter exists, that is
                // after the first showSearchHistory call.
                if (histories.getAdapter() != null && indexEvent.index == 0) {
                    histories.setVisibility(View.GONE);
                    historyAnchor.setVisibility(View.GONE);
                }
            }
        }));
        //把之前搜索过标题的值赋到搜索框
        if (!TextUtils.isEmpty(filter.getSearchText())) {
            inputBox.setText(filter.getSearchText());
            // The selection is posted to the view's queue, so the cursor moves to the end of the
            // prefilled text after setText has been handled.
            inputBox.post(new Runnable() {
                @Override
                public void run() {
                    inputBox.setSelection(filter.getSearchText().length());
                }
            });
        }
        updateHint();
        // The hot categories stay hidden until showCategoryList receives a non-empty list.
        hotCategoriesContainer.setVisibility(View.GONE);
        ((HotCategoriesPresenter) presenter).loadSearchHistory(filter.getTabIndex());
        ((HotCategoriesPresenter) presenter).loadHotCategories();
    }

    private void updateHint() {
        // Tab index 0 gets the course hint; every other index gets the merchant hint.
        if (filter.getTabIndex() == 0) {//课程
            inputBox.setHint(R.string.hint_search_course);
        } else {
            inputBox.setHint(R.string.hint_search_merchant);
        }
    }

    private void selectCategory(Category category) {
        // Tapping a category ends the search at once; any search text already on the filter is
        // passed on unchanged.
        filter.setCategory(category);
        returnResult();
    }


    /**
     * 保存搜索历史
     *
     * @param searchText search condition
     */
    private void saveHistory(String searchText) {
        // Null or empty text does nothing: no row is written and the screen stays open.
        if (!TextUtils.isEmpty(searchText)) {
            SearchHistoryDao searchHistoryDao = DaoSessionHelper.getDaoSession().getSearchHistoryDao();
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setCondition(searchText);
            searchHistory.setCreatedTime(new Date().getTime());
            searchHistory.setLoginFlag(UserSession.isLoggedIn() ? 1 : 0);
            searchHistory.setOwner(UserSession.getId());
            searchHistory.setType(filter.getTabIndex());
            // The id depends only on owner, condition and tab, so one user searching the same word
            // on the same tab twice produces the same id both times.
            searchHistory.setId(buildHistoryId(searchText, filter));
            // A failed insert is only printed; the filter is still updated and the result still
            // returned.
            try {
                searchHistoryDao.insert(searchHistory);
            } catch (Exception e) {
                e.printStackTrace();
            }
            filter.setSearchText(searchText);
            returnResult();
        }
    }

    /**
     * build history id
     *
     * @param condition search condition
     * @param filter    search filter
     * @return md5 of owner, condition and tab index
     */
    private String buildHistoryId(String condition, SearchFilter filter) {
        // The owner id, condition and tab index are joined as one string before hashing. For
        // example, owner "7", condition "art" and tab 1 hash the string "7art1" as UTF-8.
        return Md5Utils.md5(UserSession.getId() + condition + filter.getTabIndex(), "utf-8");
    }

    /**
     * return selected filter condition
     */
    private void returnResult() {
        Intent result = new Intent();
        // The filter goes into the result intent under the same "SEARCH_FILTER" key that the start
        // methods use.
        ExtrasBuilder builder = new ExtrasBuilder().putExtra("SEARCH_FILTER", filter);
        builder.applyTo(result);
        result.putExtras(builder.build());

        // The default of false means an intent without the extra opens the list screen. Both
        // branches finish this activity.
        if (!getIntent().getBooleanExtra("RESULT_ONLY", false)) {
            SearchListActivity.start(this, filter);
            finish();
        } else {
            setResult(4, result);
            finish();
        }
    }

    @Override
    public void showSearchHistory(List<SearchHistory> histories) {
        // A null or empty list hides the list and its header, but it is still handed to the
        // adapter below, so that later calls have an adapter to refresh.
        if (histories == null || histories.size() == 0) {
            this.histories.setVisibility(View.GONE);
            historyAnchor.setVisibility(View.GONE);
        } else {
            this.histories.setVisibility(View.VISIBLE);
            historyAnchor.setVisibility(View.VISIBLE);
        }
        //还没有设置适配器，设置适配器
        if (this.histories.getAdapter() == null) {
            historyAdapter = new SearchHistoryAdapter(histories);
            this.histories.setAdapter(historyAdapter);
        } else {
            historyAdapter.refresh(histories);
        }
    }

    @Override
    public void showCategoryList(List<Category> categories) {
        // The container is made visible only for a non-empty list; nothing here hides it again.
        if (categories != null && categories.size() != 0) {
            hotCategoriesContainer.setVisibility(View.VISIBLE);
        }
        // The adapter is built from the first list it gets. The loop adds one view per adapter
        // item, tagging each with the Category at the same index of the list passed in.
        if (hotCategoryAdapter == null) {
            hotCategoryAdapter = new HotCategoryAdapter(categories);
        }
        for (int i = 0; i < hotCategoryAdapter.getCount(); i++) {
            TextView tv = createCategoryView(getViewContext(), (Category) hotCategoryAdapter.getItem(i));
            tv.setTag(categories.get(i));
            tv.setOnClickListener(categoryClickListener);
            hotCategories.addView(tv);
        }
    }

    public static TextView createCategoryView(Context context, Category category) {
        // Uses the category's name as the label.
        return createCategoryView(context, category.getName());
    }

    /**
     * Builds a clickable, centred label with 15 px margins on each side, 25 px horizontal and 20
     * px vertical padding (raw pixels, not dp), grey text and the hot-category background shape.
     */
    public static TextView createCategoryView(Context context, String name) {
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 15;
        lp.rightMargin = 15;
        lp.topMargin = 15;
        lp.bottomMargin = 15;
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(lp);
        tv.setClickable(true);
        tv.setPadding(25, 20, 25, 20);
        tv.setTextColor(context.getResources().getColor(R.color.color_common_666666));
        tv.setBackgroundResource(R.drawable.shape_hot_category);
        tv.setText(name);
        return tv;
    }
}
