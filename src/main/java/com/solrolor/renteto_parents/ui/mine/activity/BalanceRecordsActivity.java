/*
 * Shows a pageable list of balance records; the RECORDS_TYPE extra picks the toolbar title, the
 * empty message and the snackbar text. Pull-to-refresh, scrolling to the bottom and the empty
 * page's retry all go to BalanceRecordPresenter. The presenter answers through the
 * BalanceRecordListView callbacks below, which stop both spinners and switch between the list and
 * the empty page. Tapping a row opens a detail screen chosen by the record's parsed type.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.BalanceRecordsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.BalanceRecordAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.BalanceRecordPresenter;
import com.solrolor.renteto_parents.ui.mine.view.BalanceRecordListView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

import rx.functions.Action1;

/**
 * 余额变动记录
 *
 */
public class BalanceRecordsActivity extends BaseMvpActivity implements BalanceRecordListView {

    /**
     * Callers pass 1, 2 or 3. Other values open the screen with no centre title set here and no
     * empty or snackbar text.
     */
    public static void start(Activity activity, int recordsType) {
        Intent intent = new Intent(activity, BalanceRecordsActivity.class);
        intent.putExtra("RECORDS_TYPE", recordsType);
        activity.startActivity(intent);
    }

    @Bind(R.id.swipe_target) ListView swipeTarget;
    @Bind(R.id.swipToLoadLayout) SwipeToLoadLayout swipToLoadLayout;
    @Bind(R.id.emptyPage) EmptyPageLayout emptyPage;

    private BalanceRecordAdapter adapter;
    /**
     * Set only in newPresenter, so initViews, showError and showNetworkError rely on
     * createPresenter having run first. Before that it is 0, which matches none of their cases.
     */
    private int recordsType;

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected BalanceRecordPresenter newPresenter() {
        // A missing extra falls back to 1, the balance-records kind.
        recordsType = getIntent().getIntExtra("RECORDS_TYPE", 1);
        return new BalanceRecordPresenter(recordsType);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_balance_records;
    }

    @Override protected void initViews() {
        switch (recordsType) {
            case 1:
                ((ToolbarWrapper) toolbar).setCenterTitle(getString(R.string.title_balance_records));
                break;
            case 2:
                ((ToolbarWrapper) toolbar).setCenterTitle(getString(R.string.title_withdraw_records));
                break;
            case 3:
                ((ToolbarWrapper) toolbar).setCenterTitle(getString(R.string.title_topup_records));
                break;
            default:
                break;
        }

        swipToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh() {
                ((BalanceRecordPresenter) presenter).refresh();
            }
        });

        swipToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore() {
                ((BalanceRecordPresenter) presenter).loadMore();
            }
        });

        addSubscription(
                RxAdapterView.itemClickEvents(swipeTarget)
                        .subscribe(new Action1<AdapterViewItemClickEvent>() {
                            @Override public void call(AdapterViewItemClickEvent itemEvent) {
                                // The adapter is created by the first showBalanceRecords call, and
                                // the list has no rows to tap before then. The position indexes
                                // straight into the adapter's items.
                                BalanceRecordsResponse.Result.BalanceRecord record = adapter.getItem(itemEvent.position());
                                // Results 1 to 4 each open their own detail screen for
                                // account_record_id. Any other result falls through the switch and
                                // nothing opens.
                                switch (AmountUtils.parseRecordType(record.type)) {
                                    case 1:
                                        TopUpDetailActivity.start(getActivityContext(), record.account_record_id);
                                        break;
                                    case 2:
                                        PayDetailActivity.start(getActivityContext(), record.account_record_id);
                                        break;
                                    case 3:
                                        RefundDetailActivity.start(getActivityContext(), record.account_record_id);
                                        break;
                                    case 4:
                                        WithDrawCashDetailActivity.launch(getActivityContext(), record.account_record_id);
                                        break;
                                }
                            }
                        })
        );

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override public void onRefresh() {
                // Retry from the empty page, where the swipe layout is hidden; showProgress stands
                // in for its spinner before the same refresh runs.
                showProgress();
                ((BalanceRecordPresenter) presenter).refresh();
            }
        });

        // Posted so the refreshing state is set after the layout is attached. initViews itself
        // makes no direct load call for the first page.
        swipToLoadLayout.post(new Runnable() {
            @Override public void run() {
                swipToLoadLayout.setRefreshing(true);
            }
        });

        // Reaching the bottom of the list sets the layout's load-more state rather than calling
        // the presenter directly.
        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.OnListScrollListener() {
            @Override public void onScrollToBottom() {
                swipToLoadLayout.setLoadingMore(true);
            }
        });
    }

    /**
     * Only ends both spinners; the list, the adapter and the empty page keep what they showed
     * before.
     */
    @Override public void showEmptyData() {
        swipToLoadLayout.setRefreshing(false);
        swipToLoadLayout.setLoadingMore(false);
    }

    @Override public void showBalanceRecords(List<BalanceRecordsResponse.Result.BalanceRecord> balanceRecords, boolean refresh) {
        emptyPage.setVisibility(View.GONE);
        swipToLoadLayout.setVisibility(View.VISIBLE);
        swipToLoadLayout.setRefreshing(false);
        swipToLoadLayout.setLoadingMore(false);
        // The first batch always builds the adapter, whatever refresh says; later batches replace
        // the items on refresh and append them otherwise. Example: a first page of 20 rows and
        // then a load-more page of 20 give 40 rows, and a pull refresh with 20 brings it back to
        // 20.
        if (adapter == null) {
            adapter = new BalanceRecordAdapter(balanceRecords);
            swipeTarget.setAdapter(adapter);
        } else {
            if (refresh) {
                adapter.replaceItems(balanceRecords);
            } else {
                adapter.appendItems(balanceRecords);
            }
        }
    }

    /**
     * Shows the type's empty message on the empty page and hides the swipe layout. Types outside 1
     * to 3 leave the page's previous message in place.
     */
    @Override public void showError() {
        switch (recordsType) {
            case 1:
                emptyPage.showEmptyMessage(R.string.text_empty_balance_records);
                break;
            case 2:
                emptyPage.showEmptyMessage(R.string.text_empty_withdraw_records);
                break;
            case 3:
                emptyPage.showEmptyMessage(R.string.text_empty_topup_records);
                break;
        }
        emptyPage.setVisibility(View.VISIBLE);
        swipToLoadLayout.setVisibility(View.GONE);
    }

    /**
     * Puts the empty page into its error state and hides the list.
     */
    @Override public void showLoading() {
        emptyPage.showError();
        emptyPage.setVisibility(View.VISIBLE);
        swipToLoadLayout.setVisibility(View.GONE);
    }

    /**
     * Reports through a short snackbar anchored on the toolbar, using the type's no-more-records
     * text; nothing shows for other types.
     */
    @Override public void showNetworkError() {
        switch (recordsType) {
            case 1:
                Snackbar.make(toolbar, R.string.toast_no_more_balance_records, Snackbar.LENGTH_SHORT).show();
                break;
            case 2:
                Snackbar.make(toolbar, R.string.toast_no_more_withdraw_records, Snackbar.LENGTH_SHORT).show();
                break;
            case 3:
                Snackbar.make(toolbar, R.string.toast_no_more_topup_records, Snackbar.LENGTH_SHORT).show();
                break;
        }
    }
}
