/*
 * Lists the user's withdrawal records ten per page, with pull-to-refresh and load-more. initData
 * builds the adapter, wires the listeners and requests page 1. Results are expected through the
 * BalanceRecordsView methods: showBalanceRecords, showEmptyData, showError, showLoading and
 * showNetworkError. currentPage and totalPages, the latter taken from each response, decide
 * whether a load-more request is sent, and tapping a record opens its detail screen.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.BalanceRecordsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ActivityLauncher;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpStatusActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.WithDrawCashAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.BalanceRecordsPresenter;
import com.solrolor.renteto_parents.ui.mine.view.BalanceRecordsView;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

public class WithDrawCashActivity extends BaseMvpStatusActivity implements BalanceRecordsView {

    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The highest page shown so far; it starts at 1 and is reset to 1 by every response that is
     * not a load-more.
     */
    private int currentPage = 1;
    /**
     * Taken from the latest response and 0 until one arrives, so a load-more before then sends no
     * request.
     */
    private int totalPages;
    private WithDrawCashAdapter adapter;
    private int totalRecords;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WithDrawCashActivity.class);
        ActivityLauncher.Navigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("提现记录");
    }

    /**
     * Must run after the adapter is created, because it sets the adapter's click listener;
     * initData keeps that order.
     */
    public void bindListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is turned off at once, so page 1 reloads without the pull
                // indicator showing.
                swipeToLoadLayout.setRefreshing(false);
                loadPage(1, false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested, and currentPage advances when it arrives. With totalPages 3
                // and currentPage 3, no request is sent: the indicators stop and a snackbar is shown instead.
                if (totalPages > currentPage) {
                    loadPage(currentPage + 1, true);
                } else {
                    showEmptyData();
                    Snackbar.make(swipeToLoadLayout, "没有更多提现记录", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        swipe_target.setOnScrollListener(new LoadMoreScrollHelper.LoadingMoreScrollListener() {
            @Override
            protected void onScrollToBottom() {
                // Reaching the bottom of the list switches the layout to loading-more without a
                // pull gesture.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        adapter.setListener(new WithDrawCashAdapter.WithDrawListener() {
            @Override
            public void onRecordClick(String payLogId) {
                // Each record carries its pay-log id, which is handed to the detail screen.
                WithDrawCashDetailActivity.launch(getActivity(), payLogId);
            }
        });
    }

    @Override
    protected void initData() {
        setEmptyMessage(getString(R.string.text_empty_withdraw_records));
        setEmptyIcon(R.mipmap.icon_empty_balance_records);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithDrawCashAdapter(this);
        swipe_target.setAdapter(adapter);
        bindListeners();
        // Page 1 is requested as a fresh load, so its records replace the adapter's contents
        // rather than append to them.
        loadPage(1, false);
    }

    /**
     * Always asks for ten records per page for the logged-in user's id; isLoadMore is carried back
     * to showBalanceRecords.
     */
    public void loadPage(int page, boolean isLoadMore) {
        ((BalanceRecordsPresenter) presenter).loadRecords(UserSession.getId(), page, 10, isLoadMore);
    }

    protected BalanceRecordsPresenter createPresenter() {
        return new BalanceRecordsPresenter();
    }

    @Override
    protected void onRetry() {
        // Retry always restarts from page 1 as a fresh load.
        loadPage(1, false);
    }

    @Override
    public void showBalanceRecords(BalanceRecordsResponse balanceRecordsResponse, boolean isLoadMore) {
        // Any successful response makes the list visible again and switches the status layout back
        // to content, undoing showLoading or showError.
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        statusLayoutManager.showContent();
        totalRecords = balanceRecordsResponse.result.total;
        totalPages = balanceRecordsResponse.result.total_page;
        // currentPage only advances when a load-more page arrives, so a failed load-more leaves it
        // unchanged and the next attempt asks for the same page. With pages 1 and 2 shown,
        // currentPage is 2; a load-more requests page 3, and currentPage becomes 3 when it
        // arrives.
        if (isLoadMore) {
            currentPage++;
            adapter.addRecords(balanceRecordsResponse.result.data);
        } else {
            currentPage = 1;
            adapter.setRecords(balanceRecordsResponse.result.data);
        }
    }

    @Override
    public void showEmptyData() {
        // Stops both indicators; the load-more handler also calls this when no pages remain.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
        // Hides the list and shows the empty state view, with the message and icon set in
        // initData.
        swipeToLoadLayout.setVisibility(View.GONE);
        statusLayoutManager.showEmpty();
    }

    @Override
    public void showLoading() {
        // The list stays hidden until showBalanceRecords makes it visible again.
        swipeToLoadLayout.setVisibility(View.GONE);
        statusLayoutManager.showLoading();
    }

    @Override
    public void showNetworkError() {
        // Shows the same text as the end-of-list snackbar and leaves the list's visibility and
        // indicators as they are.
        Snackbar.make(swipeToLoadLayout, "没有更多提现记录", Snackbar.LENGTH_SHORT).show();
    }
}
