/*
 * Shows parent comments as a paged list with pull to refresh. initData sets up the RecyclerView
 * and four triggers (pull to refresh, load more, retry on the empty page, scroll to bottom), then
 * asks CommentsPresenter for the first load. The presenter answers through the
 * ParentCommentListView methods. showComments fills or extends the adapter, showEmptyData only
 * stops the indicators, and showLoading and showError swap the list for the empty page. Tapping an
 * item opens CommentOnLessonsActivity to edit that comment.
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
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpBindFragment;
import com.solrolor.renteto_parents.ui.mine.activity.CommentOnLessonsActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.ParentCommentsAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.CommentsPresenter;
import com.solrolor.renteto_parents.ui.mine.view.ParentCommentListView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

public class ParentCommentsFragment extends BaseMvpBindFragment implements ParentCommentListView {

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Built by the first showComments and kept; later results go through refreshData or
     * appendData.
     */
    private ParentCommentsAdapter commentAdapter;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parent_comments;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getViewContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CommentsPresenter) presenter).refreshComments();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CommentsPresenter) presenter).loadMoreComments();
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The empty page switches to its loading state before the refresh starts, so it
                // shows progress instead of the previous error.
                showLoading();
                ((CommentsPresenter) presenter).refreshComments();
            }
        });
        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.LoadingMoreScrollListener() {
            @Override
            protected void onScrollToBottom() {
                // Reaching the bottom does not call the presenter itself; it only puts the layout
                // into its load-more state.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        ((CommentsPresenter) presenter).loadComments();
    }

    protected CommentsPresenter createPresenter() {
        return new CommentsPresenter();
    }

    /**
     * Stops both indicators and leaves the list and visibility as they are, so items already shown
     * stay on screen.
     */
    @Override
    public void showEmptyData() {
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void reloadComments() {
        ((CommentsPresenter) presenter).loadComments();
    }

    /**
     * Both indicators are cleared on every call. Example: a first result of 10 items builds the
     * adapter with those 10, whatever refresh is. A later result of 10 with refresh false appends,
     * giving 20. A result of 10 with refresh true replaces them, back to 10.
     */
    @Override
    public void showComments(List<ParentCommentsResponse.Result.ParentComment> comments, boolean refresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (commentAdapter == null) {
            commentAdapter = new ParentCommentsAdapter(comments, new ParentCommentsAdapter.OnParentCommentClickListener() {
                @Override
                public void onCommentClick(ParentCommentsResponse.Result.ParentComment comment) {
                    CommentOnLessonsActivity.startForEdit(getViewContext(), comment);
                }
            });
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
     * state it displays.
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
     * Only shows a short Snackbar with a fixed text on the list layout; visibility and indicators
     * stay as they are.
     */
    @Override
    public void showNetworkError() {
        Snackbar.make(swipeToLoadLayout, "没有更多评论", Snackbar.LENGTH_SHORT).show();
    }
}
