/*
 * Lists one teacher's courses in a paged RecyclerView inside a SwipeToLoadLayout. initData reads
 * the teacher and merchant ids, sets up the list, the empty-page retry and bottom-of-list loading,
 * then calls GoodsListPresenter.refresh. The presenter answers through the GoodsPagedListView
 * methods. courseAdapter is built from the first batch and grows afterwards. A retry sets it to
 * null so the next batch starts a fresh list. Tapping a course opens LessonDetailsActivity with
 * its goods_id.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.base.adapter.BaseListAdapter;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpBindFragment;
import com.solrolor.renteto_parents.ui.homepage.adapter.CourseSupportedAdapter;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.TeacherCourseSupportedVH;
import com.solrolor.renteto_parents.ui.homepage.presenter.GoodsListPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.GoodsPagedListView;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.LightHorizontalItemDecoration;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

public class TeacherCoursePageFragment extends BaseMvpBindFragment
        implements GoodsPagedListView {

    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView courses;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private String teacherId;
    private CourseSupportedAdapter courseAdapter;

    private String merchantId;

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_course_page;
    }

    protected GoodsListPresenter createPresenter(){
        return new GoodsListPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Missing arguments leave both ids null, and they are passed to the presenter as they are.
        if (getArguments()!=null){
            teacherId = getArguments().getString("TEACHER_ID",null);
            merchantId = getArguments().getString("MERCHANT_ID",null);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false);
        courses.setLayoutManager(manager);
        courses.addItemDecoration(new LightHorizontalItemDecoration(getHostContext()));
        
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Dropping the adapter makes the next appendGoodsList build a new one, so
                // refreshed rows replace the old rows instead of being appended to them.
                courseAdapter = null;
                ((GoodsListPresenter) presenter).refresh(teacherId,merchantId);
            }
        });
        // Reaching the bottom only switches on the layout's loading-more state. The request itself
        // is made in the OnLoadMoreListener below.
        courses.setOnScrollListener(new LoadMoreScrollHelper.LoadingMoreScrollListener() {
            @Override
            protected void onScrollToBottom() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // Runs when SwipeToLoadLayout starts loading more, including when the scroll listener
        // above sets that state.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((GoodsListPresenter) presenter).loadMore(teacherId,merchantId);
            }
        });
        ((GoodsListPresenter) presenter).refresh(teacherId,merchantId);
    }

    /**
     * Hides the empty page and shows the list. The first batch creates the adapter and its click
     * listener, and later batches are added to it.
     */
    @Override
    public void appendGoodsList(List<GoodsResponse.Result.Goods> goodsList) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if (null == courseAdapter) {
            courseAdapter = new CourseSupportedAdapter<>(goodsList, TeacherCourseSupportedVH.class);
            courseAdapter.setListener(new BaseListAdapter.OnItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods data, int position) {
                    LessonDetailsActivity.start(TeacherCoursePageFragment.this, data.goods_id);
                }
            });
            courses.setAdapter(courseAdapter);
        } else {
            courseAdapter.addData(goodsList);
        }
    }

    @Override
    public void showCourseCount(int count) {
        courseCounter.setText("共" + count + "门课程");
    }

    /**
     * Only stops the refresh and load-more indicators. The list already shown is left unchanged.
     */
    @Override
    public void showEmptyData() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showError() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        // A short Snackbar anchored to the swipe layout, using the no-more-courses string
        // resource.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_course, Snackbar.LENGTH_SHORT).show();
    }

}
