/*
 * Shows a campus's course list in a RecyclerView inside a SwipeToLoadLayout, with an
 * EmptyPageLayout standing in for it when there are no rows. initData sets up the list, the paging
 * triggers and the retry button, then reads the campus id from the arguments and starts the first
 * refresh on the GoodsPresenter. The presenter answers through the GoodsListView callbacks below.
 * Those callbacks switch visibility between the list layout and the placeholder, and feed rows
 * into one adapter that is kept for the fragment's life.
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
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.listener.ItemListeners;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpBindFragment;
import com.solrolor.renteto_parents.ui.homepage.adapter.CampusCourseAdapter;
import com.solrolor.renteto_parents.ui.homepage.presenter.GoodsPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.GoodsListView;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.LightHorizontalItemDecoration;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

public class CampusCoursePageFragment extends BaseMvpBindFragment implements GoodsListView {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Read from the "CAMPUS_ID" argument; it stays null when no arguments were given, and null is
     * then what refresh and loadMore receive.
     */
    private String campusId;
    private CampusCourseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_course_page;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createCoursePresenter();
    }

    /**
     * Overridable factory whose result createPresenter returns, so whatever it supplies must be a
     * GoodsPresenter for the casts in this class to hold.
     */
    protected GoodsPresenter createCoursePresenter() {
        return new GoodsPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.addItemDecoration(new LightHorizontalItemDecoration(getHostActivity()));
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((GoodsPresenter) presenter).loadMore(campusId);
            }
        });
        // Reaching the bottom only puts the layout into its loading-more state; the load-more
        // listener set above is what asks the presenter for the next page.
        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.LoadingMoreScrollListener() {
            @Override
            protected void onScrollToBottom() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                ((GoodsPresenter) presenter).refresh(campusId);
            }
        });
        if (getArguments() != null) {
            campusId = getArguments().getString("CAMPUS_ID", null);
        }

        ((GoodsPresenter) presenter).refresh(campusId);
    }


    @Override
    public void showGoods(List<GoodsResponse.Result.Goods> goodses) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The first batch builds the adapter and its click handler, which opens the lesson details
        // for the tapped item's goods_id; later batches go through updateData on the same adapter.
        if (adapter == null) {
            adapter = new CampusCourseAdapter(goodses, new ItemListeners.OnItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods goods, int index) {
                    LessonDetailsActivity.start(CampusCoursePageFragment.this, goods.goods_id);
                }
            });
            swipeTarget.setAdapter(adapter);
        } else {
            adapter.updateData(goodses);
        }
    }

    @Override
    public void showLoading() {
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    @Override
    public void hideLoading() {
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void showEmpty() {
        Snackbar.make(swipeTarget, R.string.toast_no_more_course, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Only stops the load-more indicator, so a failed page request doesn't leave the footer
     * spinning.
     */
    @Override
    public void showError() {
        swipeToLoadLayout.setLoadingMore(false);
    }
}
