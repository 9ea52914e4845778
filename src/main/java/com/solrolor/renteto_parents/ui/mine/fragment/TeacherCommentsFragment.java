/*
 * Shows teacher comments as a paged list driven by TeacherCommentsPresenter. initData wires pull
 * to refresh and empty-page retry to refresh, and pull-up to loadMore. Scrolling to the bottom
 * sets the layout's load-more state, and initData then calls loadFirstPage. Results arrive through
 * showComments, which builds the adapter once and afterwards replaces or appends. showLoading and
 * showError swap the list for the empty page. Items have no click handler.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpBindFragment;
import com.solrolor.renteto_parents.ui.mine.adapter.TeacherCommentsAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.TeacherCommentsPresenter;
import com.solrolor.renteto_parents.ui.mine.view.TeacherCommentListView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

public class TeacherCommentsFragment extends BaseMvpBindFragment implements TeacherCommentListView {

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created by the first showComments with that page and reused for later ones.
     */
    private TeacherCommentsAdapter commentAdapter;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_comments;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getViewContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((TeacherCommentsPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((TeacherCommentsPresenter) presenter).loadMore();
            }
        });
        // The empty-page retry calls refresh without first switching the page to its loading
        // state.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                ((TeacherCommentsPresenter) presenter).refresh();
            }
        });
        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.LoadingMoreScrollListener() {
            @Override
            protected void onScrollToBottom() {
                // Does not call the presenter itself; it only puts the layout into its load-more
                // state.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        ((TeacherCommentsPresenter) presenter).loadFirstPage();
    }

    protected TeacherCommentsPresenter createPresenter() {
        return new TeacherCommentsPresenter();
    }

    /**
     * Clears both indicators without touching the list, so existing items stay visible.
     */
    @Override
    public void showEmptyData() {
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Unlike showEmptyData, this resets neither the refresh nor the load-more indicator. With
     * refresh true the adapter's data is replaced; otherwise the page is appended, so 10 shown
     * plus 10 more gives 20.
     */
    @Override
    public void showComments(List<TeacherCommentsResponse.Result.TeacherComment> comments, boolean refresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if (commentAdapter == null) {
            commentAdapter = new TeacherCommentsAdapter(comments);
            swipeTarget.setAdapter(commentAdapter);
        } else {
            if (refresh) {
                commentAdapter.refreshData(comments);
            } else {
                commentAdapter.appendData(comments);
            }
        }
    }

    /**
     * showError and showLoading both hide the list and show the empty page, differing only in the
     * state displayed.
     */
    @Override
    public void showError() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showLoading() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showLoadingState();
    }

    /**
     * Shows a short Snackbar with the toast_no_more_comment string on the list layout and changes
     * nothing else.
     */
    @Override
    public void showNetworkError() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_comment, Snackbar.LENGTH_SHORT).show();
    }
}
