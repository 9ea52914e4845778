/*
 * Shows one merchant's courses as a paged vertical list, fed by a GoodsPresenter2 through the
 * GoodsGridView callbacks. initData sets up the list and wires pull-up, scroll-to-bottom and the
 * empty-page retry to the presenter. It then reads the merchant id and asks for the first page.
 * showGoodsList shows the list and builds or extends the adapter. The other callbacks show the
 * empty page in its error or empty state, post a message, or end the load-more spinner.
 * emptyPageContainer is shown and hidden together with the empty page.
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
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.adapter.recycler.BaseRecyclerAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpBindFragment;
import com.solrolor.renteto_parents.ui.homepage.adapter.CourseSupportedAdapter;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.MerchantCourseSupportedVH;
import com.solrolor.renteto_parents.ui.homepage.presenter.GoodsPresenter2;
import com.solrolor.renteto_parents.ui.homepage.view.GoodsGridView;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.LightHorizontalItemDecoration;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

public class MerchantCoursePageFragment extends BaseMvpBindFragment implements GoodsGridView {
    private CourseSupportedAdapter courseAdapter;
    /**
     * Null when the fragment has no arguments, and that null is passed to the presenter as is.
     */
    private String merchantId;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.emptyPageContainer)
    View emptyPageContainer;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected BasePresenter createPresenter() {
        return createMerchantPresenter();
    }

    protected GoodsPresenter2 createMerchantPresenter() {
        return new GoodsPresenter2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchant_course_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout manager has to be in place before showGoodsList attaches the adapter, because
        // RecyclerView lays out no rows without one.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.addItemDecoration(new LightHorizontalItemDecoration(getHostActivity()));

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((GoodsPresenter2) presenter).loadMore(merchantId);
            }
        });

        // Reaching the bottom does not call the presenter itself. It only sets the layout's
        // load-more state, the same state a pull-up sets.
        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.LoadingMoreScrollListener() {
            @Override
            protected void onScrollToBottom() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                courseAdapter = null;
                ((GoodsPresenter2) presenter).refresh(merchantId);
            }
        });

        // The id is read after the listeners are registered. This works because each listener
        // reads merchantId only when it fires, and the first refresh below runs after this
        // assignment.
        if (getArguments() != null) {
            merchantId = getArguments().getString("MERCHANT_ID", null);
        }

        ((GoodsPresenter2) presenter).refresh(merchantId);
    }

    @Override
    public void showGoodsList(List<GoodsResponse.Result.Goods> goodsList) {
        emptyPage.setVisibility(View.GONE);
        emptyPageContainer.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if (courseAdapter == null) {
            courseAdapter = new CourseSupportedAdapter<>(goodsList, MerchantCourseSupportedVH.class);
            courseAdapter.setListener(new BaseRecyclerAdapter.OnItemClickListener<GoodsResponse.Result.Goods>(){
                @Override
                public void onItemClick(GoodsResponse.Result.Goods item, int pos) {
                    // Opens lesson details for the tapped course's goods_id.
                    LessonDetailsActivity.start(MerchantCoursePageFragment.this, item.goods_id);
                }
            });
            swipeTarget.setAdapter(courseAdapter);
        } else {
            // Later batches are only appended. A retry from the empty page drops the adapter
            // first, so its first page replaces the rows.
            courseAdapter.addData(goodsList);
        }
    }

    @Override
    public void showLoading() {
        // Hides the list and shows the empty page and its container, with the empty page in its
        // error state.
        emptyPageContainer.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showError();
    }


    @Override
    public void hideLoading() {
        // Hides the list and shows the empty page and its container, with the empty page in its
        // empty state.
        emptyPageContainer.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    @Override
    public void showEmpty() {
        // Posts a short Snackbar on the RecyclerView itself and leaves the rows already shown in
        // place.
        Snackbar.make(swipeTarget, R.string.toast_no_more_courses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {
        // Only ends the load-more spinner and changes no visibility.
        swipeToLoadLayout.setLoadingMore(false);
    }
}
