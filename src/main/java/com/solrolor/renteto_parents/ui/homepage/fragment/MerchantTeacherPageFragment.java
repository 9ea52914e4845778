/*
 * Shows the teachers of one merchant as a paged vertical list inside a swipe-to-load layout, with
 * an empty page in its place when there is nothing to show. initData reads the merchant id from
 * the arguments, wires the refresh, load-more and scroll listeners, then asks TeachersPresenter2
 * for the first page. The presenter answers through the TeacherGridView callbacks: showTeacherList
 * swaps the empty page for the list and fills or extends the adapter, and the other callbacks
 * toggle the empty page, stop the loading-more state or show a snackbar. The adapter field is the
 * shared state that decides whether a batch replaces or extends the list.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpBindFragment;
import com.solrolor.renteto_parents.ui.homepage.activity.TeacherDetailActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.TeacherAdapter;
import com.solrolor.renteto_parents.ui.homepage.presenter.TeachersPresenter2;
import com.solrolor.renteto_parents.ui.homepage.view.TeacherGridView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.LightHorizontalItemDecoration;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

public class MerchantTeacherPageFragment extends BaseMvpBindFragment implements TeacherGridView {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.emptyPageContainer)
    View emptyPageContainer;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Stays null when the fragment has no arguments; that null is still passed to every refresh
     * and loadMore call.
     */
    private String merchantId;
    /**
     * Null until the first batch arrives, and set back to null by an empty-page refresh so the
     * next batch builds a fresh list instead of appending.
     */
    private TeacherAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected TeachersPresenter2 newPresenter() {
        return new TeachersPresenter2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchant_teacher_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            merchantId = getArguments().getString("MERCHANT_ID", null);
        }
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override public void onRefresh() {
                // Clearing the adapter first means the refreshed batch goes through the adapter ==
                // null branch of showTeacherList and replaces the old rows.
                adapter = null;
                ((TeachersPresenter2) presenter).refresh(merchantId);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore() {
                ((TeachersPresenter2) presenter).loadMore(merchantId);
            }
        });
        // Reaching the bottom puts swipeToLoadLayout into its loading-more state; showLoading is
        // what turns that state off again.
        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.LoadingMoreScrollListener() {
            @Override protected void onScrollToBottom() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // The vertical, non-reversed layout and the horizontal divider decoration must be set
        // before the first batch is attached.
        LinearLayoutManager manager = new LinearLayoutManager(getViewContext(),LinearLayoutManager.VERTICAL,false);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.addItemDecoration(new LightHorizontalItemDecoration(getViewContext()));
        ((TeachersPresenter2) presenter).refresh(merchantId);
    }

    @Override
    public void showTeacherList(List<TeachersResponse.Result.Teacher> teachers) {
        // Both the empty page and its container are hidden, so a list that arrives after an empty
        // or error state becomes visible again.
        emptyPage.setVisibility(View.GONE);
        emptyPageContainer.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // Only the first batch creates the adapter. Every later batch is appended with
        // addTeachers; a refresh from the empty page starts a new adapter.
        if (adapter == null) {
            adapter = new TeacherAdapter(teachers);
            adapter.setOnTeacherClickListener(new TeacherAdapter.OnTeacherClickListener() {
                @Override public void onTeacherClick(TeachersResponse.Result.Teacher teacher) {
                    // The detail screen gets the tapped teacher's id together with the merchant id
                    // this page was opened for.
                    TeacherDetailActivity.start(MerchantTeacherPageFragment.this, teacher.id, merchantId);
                }
            });
            swipeTarget.setAdapter(adapter);
        } else {
            // Later pages from loadMore are appended to the rows already shown.
            adapter.addTeachers(teachers);
        }
    }

    @Override
    public void showLoading() {
        // Here showLoading only ends the loading-more state that onScrollToBottom started.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideLoading() {
        // hideLoading replaces the list with the empty page in its empty state.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPageContainer.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // showEmpty uses the same layout swap as hideLoading but puts the empty page into its
        // error state.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPageContainer.setVisibility(View.VISIBLE);
        emptyPage.showError();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // showError only shows a short snackbar with the no-more-teachers text and leaves the list
        // as it is.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_teacher, Snackbar.LENGTH_SHORT).show();
    }
}
