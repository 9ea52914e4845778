/*
 * Lists goods comments in a pull-to-refresh list and pages through them with CommentsPresenter,
 * using merchant, goods and degree values taken from the fragment arguments. Pull-to-refresh and
 * the empty page's retry both load the first page, and scrolling to the bottom loads the next one.
 * The presenter answers through CommentsView: showComments fills or extends the adapter, showEmpty
 * and showError swap the list for the empty page, stopRefreshing ends the indicators, and
 * onFilterChanged forwards the rating counts to the host. Arguments are read in onAttach, which
 * the fragment lifecycle runs before any view exists.
 */
package com.solrolor.renteto_parents.ui.timetable.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpBindFragment;
import com.solrolor.renteto_parents.ui.timetable.adapter.CommentListAdapter;
import com.solrolor.renteto_parents.ui.timetable.checkout.CommentsPresenter;
import com.solrolor.renteto_parents.ui.timetable.view.CommentsView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

public class CommentFragment extends BaseMvpBindFragment implements CommentsView {

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Query parameters passed unchanged to every page load. They stay null when the fragment has
     * no arguments.
     */
    private String merchantId;
    private String goodsId;
    private String campusId;
    private String degree;
    private boolean goodsOnly;
    /**
     * Created lazily by the first showComments call, then reused for every later page.
     */
    private CommentListAdapter adapter;

    /**
     * The host context, cast in onAttach, so every host activity must implement
     * OnFilterChangeListener or the cast throws ClassCastException.
     */
    private OnFilterChangeListener listener;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            merchantId = getArguments().getString("MERCHANT_ID", null);
            goodsId = getArguments().getString("GOODS_ID", null);
            campusId = getArguments().getString("CAMPUS_ID", null);
            // Without a GOODS_ID_ONLY-style flag in the arguments, goodsOnly defaults to true and
            // is handed to the adapter.
            goodsOnly = getArguments().getBoolean("GOODS_ONLY", true);
            degree = getArguments().getString("degree", null);
        }
        listener = (OnFilterChangeListener) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comments;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((CommentsPresenter) presenter).campusId = campusId;

        // Retry from the empty or error page restarts paging from the first page with the same
        // parameters.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                ((CommentsPresenter) presenter).loadFirstPage(merchantId, goodsId, degree);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CommentsPresenter) presenter).loadFirstPage(merchantId, goodsId, degree);
            }
        });
        // Each load-more request asks the presenter for the page after the last one it delivered.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CommentsPresenter) presenter).loadNextPage(merchantId, goodsId, degree);
            }
        });
        // Reaching the bottom only switches the layout into load-more state; setLoadingMore(true)
        // makes the layout fire the load-more listener registered above.
        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.OnListScrollListener() {
            @Override
            public void onScrollToBottom() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // Posted so it runs once the layout is attached. initData calls no loader directly, so the
        // screen's first load relies on the refresh started here.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * The presenter is cast to CommentsPresenter in initData and in every listener, so an override
     * must still return a CommentsPresenter.
     */
    protected CommentsPresenter newPresenter() {
        return new CommentsPresenter();
    }

    /**
     * Both indicators are cleared because this callback does not say whether a refresh or a
     * load-more has finished.
     */
    @Override
    public void stopRefreshing() {
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showNoMore() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_comment, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Hides the list and shows the empty page, whose retry listener reloads the first page.
     */
    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showError() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    /**
     * Shows the list again first, because showEmpty or showError may have hidden it.
     */
    @Override
    public void showComments(List<GoodsCommentsResponse.Result.GoodsComment> commentList, boolean isFirstPage) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);

        // The first delivered page creates the adapter whatever isFirstPage says. For example,
        // page 1 creates the adapter, page 2 appends to it, and a later pull-to-refresh passes
        // isFirstPage true and replaces the data.
        if (adapter == null) {
            adapter = new CommentListAdapter(commentList, goodsOnly);
            swipeTarget.setAdapter(adapter);

        } else {
            if (isFirstPage) {
                adapter.setData(commentList);
            } else {
                adapter.addData(commentList);
            }
        }
    }

    /**
     * Does nothing when no listener is attached. TextUtils.isEmpty also treats null as empty, so
     * null counts reach the host as "0" too.
     */
    @Override
    public void onFilterChanged(String allCount, String goodCount, String mediumCount, String badCount) {
        if (listener != null) {
            // empty values are passed on as "0"
            listener.onFilterChanged(
                    TextUtils.isEmpty(allCount) ? "0" : allCount,
                    TextUtils.isEmpty(goodCount) ? "0" : goodCount,
                    TextUtils.isEmpty(mediumCount) ? "0" : mediumCount,
                    TextUtils.isEmpty(badCount) ? "0" : badCount
            );
        }
    }

    /**
     * Implemented by the hosting activity. It receives all four counts and never an empty one.
     */
    public interface OnFilterChangeListener {
        void onFilterChanged(String allCount, String goodCount, String mediumCount, String badCount);
    }
}
