/*
 * Shows one campus's teachers as a paged vertical list, fed by a TeachersPresenter that calls back
 * into the TeacherListView methods here. initData reads the campus id and wires the empty-page
 * retry, pull-up and scroll-to-bottom triggers to the presenter. It then asks for the first page.
 * showTeachers swaps the empty page for the list and either builds the adapter or appends to it.
 * The other callbacks switch back to the empty page, end the load-more spinner or post a message.
 * The campus id and the adapter are the state these callbacks share.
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
import com.solrolor.renteto_parents.ui.homepage.adapter.CampusTeacherAdapter;
import com.solrolor.renteto_parents.ui.homepage.presenter.TeachersPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.TeacherListView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.LightHorizontalItemDecoration;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

public class CampusTeacherPageFragment extends BaseMvpBindFragment implements TeacherListView {

    private CampusTeacherAdapter teacherAdapter;
    /**
     * Comes from the CAMPUS_ID argument in initData. It stays null when the fragment has no
     * arguments, and that null is passed to the presenter as is.
     */
    private String campusId;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected BasePresenter createPresenter() {
        return createTeacherPresenter();
    }

    protected TeachersPresenter createTeacherPresenter() {
        return new TeachersPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_teacher_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (getArguments() != null) {
            campusId = getArguments().getString("CAMPUS_ID", null);
        }

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                teacherAdapter = null;
                ((TeachersPresenter) presenter).refresh(campusId);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((TeachersPresenter) presenter).loadMore(campusId);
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

        //设置RecyclerView的LayoutManager
        final LinearLayoutManager manager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false);
        // The layout manager has to be in place before showTeachers attaches the adapter, because
        // RecyclerView lays out no rows without one.
        swipeTarget.setLayoutManager(manager);
        // The first page is requested only after the listeners and the layout are set up, so its
        // result can be shown as soon as it arrives.
        swipeTarget.addItemDecoration(new LightHorizontalItemDecoration(getHostActivity()));
        ((TeachersPresenter) presenter).refresh(campusId);
    }

    /**
     * 显示老师
     */
    @Override
    public void showTeachers(List<TeachersResponse.Result.Teacher> teachers) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The adapter is built once from the first batch. Every later batch is appended; a retry
        // from the empty page drops the adapter first, so its first page replaces the rows.
        if (teacherAdapter == null) {
            teacherAdapter = new CampusTeacherAdapter(teachers);
            teacherAdapter.setListener(new CampusTeacherAdapter.TeacherClickListener() {
                @Override
                public void onTeacherClick(TeachersResponse.Result.Teacher teacher) {
                    // Passes the tapped teacher's id together with the campus id this fragment
                    // holds.
                    TeacherDetailActivity.start(CampusTeacherPageFragment.this, teacher.id, campusId);
                }
            });
            swipeTarget.setAdapter(teacherAdapter);
        } else {
            teacherAdapter.addTeachers(teachers);
        }
    }

    /**
     * 结束加载更多
     */
    @Override
    public void showLoading() {
        // Only ends the load-more spinner and changes no visibility, so the rows already shown
        // stay on screen.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideLoading() {
        // Hides the list and shows the empty page in its error state, the reverse of the switch
        // showTeachers makes.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    /**
     * 显示空
     */
    @Override
    public void showEmpty() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    /**
     * 提示没有更多老师
     */
    @Override
    public void showError() {
        // Posts a short Snackbar on the list container and leaves the rows already shown in place.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_teacher, Snackbar.LENGTH_SHORT).show();
    }
}
