/*
 * Lists merchants that match a search filter inside SearchListActivity, with pull-to-refresh,
 * load-more paging and an empty or error page. applySearchFilter clears the current rows and hands
 * the filter to SearchMerchantPresenter, and reload and loadMore go to the same presenter. Results
 * come back through showSearchMerchants, which creates, replaces or appends to the adapter.
 * Tapping a row opens that merchant's detail screen.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.SearchMerchantResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantDetailActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.SearchMerchantAdapter;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.presenter.SearchMerchantPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.SearchMerchantView;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

import rx.functions.Action1;

public class MerchantSearchListFragment extends BaseMvpFragment implements SearchListActivity.SearchFragment, SearchMerchantView {
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    /**
     * Created by the first showSearchMerchants call and reused afterwards; it is null before any
     * result arrives.
     */
    private SearchMerchantAdapter merchantAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_merchant;
    }

    protected SearchMerchantPresenter newPresenter() {
        return new SearchMerchantPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //ListView的Item点击事件
        addSubscription(RxAdapterView.itemClickEvents(swipeTarget).compose(RxUtils.<AdapterViewItemClickEvent>throttleTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                // The adapter item selected by event.position() must be a Merchant or the cast throws;
                // clicks cannot occur before the first results create the adapter.
                MerchantDetailActivity.start(MerchantSearchListFragment.this,
                        ((SearchMerchantResponse.Result.Merchant) merchantAdapter.getItem(event.position())).merchant_id);
            }
        }));
        //上拉加载更多
        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.OnListScrollListener() {
            @Override
            public void onScrollToBottom() {
                // Reaching the bottom only switches the layout into its load-more state; the
                // OnLoadMoreListener below is what asks the presenter for the next page.
                swipeToLoadLayout.setLoadingMore(true);
            }

        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Retrying from the empty page also shows a progress dialog, unlike the
                // pull-to-refresh path below.
                showProgressDialog();
                ((SearchMerchantPresenter) presenter).reload();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SearchMerchantPresenter) presenter).reload();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                ((SearchMerchantPresenter) presenter).loadMore();
            }

        });
    }

    @Override
    public void applySearchFilter(SearchFilter filterParametersEntity) {
        if (merchantAdapter != null) {
            // Emptying the rows first keeps results of the previous filter from showing while the
            // new search runs. Before the first result there is no adapter to clear.
            merchantAdapter.setMerchants(null);
        }
        ((SearchMerchantPresenter) presenter).search(filterParametersEntity);
    }

    @Override
    public void showEmptyData() {
        // Stops both the refresh and the load-more indicators, since either gesture can end with
        // no data.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showSearchMerchants(List<SearchMerchantResponse.Result.Merchant> merchants, boolean isRefresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The first batch builds the adapter whatever isRefresh says. After that, a refresh
        // replaces the rows and scrolls back to the top, and a load-more appends them.
        if (merchantAdapter == null) {
            merchantAdapter = new SearchMerchantAdapter(merchants);
            swipeTarget.setAdapter(merchantAdapter);
        } else if (isRefresh) {
            merchantAdapter.setMerchants(merchants);
            swipeTarget.setSelection(0);
        } else {
            merchantAdapter.addMerchants(merchants);
        }
    }

    @Override
    public void showError() {
        // Swaps the list out for the empty page; showLoading does the same with a different
        // empty-page state.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showLoading() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showNetworkError() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_merchants, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the whole root view while the fragment is not the visible page and shows it again
        // when it is. Before the view exists, the hint only reaches the superclass.
        if(getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
