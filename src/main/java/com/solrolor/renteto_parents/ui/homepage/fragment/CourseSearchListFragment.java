/*
 * Lists courses for the search screen. A CourseSearchPresenter drives it through the
 * GoodsPagingView callbacks, and the host activity drives it through applySearchFilter and
 * refreshWithFilter. onViewCreated wires the retry, pull-to-refresh, pull-up and scroll-to-bottom
 * triggers to the presenter and asks for location permission. A grant starts a location lookup
 * whose coordinates are saved to prefs; a failure or a denial saves 0,0 instead. Two flags carry
 * the denial path across lifecycle calls: showing the denial dialog sets one, the next pause turns
 * it into the other, and the next resume asks again. appendGoods builds the adapter once and then
 * replaces or appends rows.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.M.permission.PermissionConstants;
import com.renteto.parents.common.M.permission.PermissionHelper;
import com.renteto.parents.common.M.permission.PermissionRequest;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.adapter.recycler.BaseRecyclerAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.CourseSupportedAdapter;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.SearchCourseSupportedVH;
import com.solrolor.renteto_parents.ui.homepage.entity.CourseFilter;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.presenter.CourseSearchPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.GoodsPagingView;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;
import com.solrolor.renteto_parents.utils.BaiduLocationHelper;
import com.solrolor.renteto_parents.utils.LocationPermissionDialog;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.LightHorizontalItemDecoration;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

public class CourseSearchListFragment extends BaseMvpFragment implements SearchListActivity.FilterableSearchFragment, GoodsPagingView {

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    /**
     * Null until the first appendGoods call and kept after that. This is why the filter methods
     * check it before clearing rows.
     */
    private CourseSupportedAdapter courseAdapter;
    private int courseCount = 0;
    /**
     * Saves longitude first, the order saveLocation takes its arguments. A failed lookup writes
     * 0,0, the same value a denial writes.
     */
    private BDLocationListener locationListener = new BaiduLocationHelper.LocationCallback() {
        @Override
        public void onLocationReceived(BDLocation bdLocation) {
            double geoLat = bdLocation.getLatitude();
            double geoLon = bdLocation.getLongitude();
            PrefsUtils.saveLocation(geoLon, geoLat);
        }

        @Override
        public void onLocationFailed() {
            PrefsUtils.saveLocation(0, 0);
        }
    };
    /**
     * Set when the denial dialog is shown. The pause that follows it, as the settings screen
     * opens, sets awaitingPermissionSettings.
     */
    private boolean locationTipShown = false;
    /**
     * Set when this fragment pauses after the denial dialog was shown, so that coming back to it
     * asks for location once more.
     */
    private boolean awaitingPermissionSettings = false;

    @Override
    protected BasePresenter createPresenter() {
        return createCoursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_course;
    }

    protected CourseSearchPresenter createCoursePresenter() {
        return new CourseSearchPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The empty-page retry calls showProgress before reloading. The pull-to-refresh trigger
        // below reloads without it.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                showProgress();
                ((CourseSearchPresenter) presenter).reload();
            }
        });

        //请求定位权限
        PermissionRequest.create()
                .target(this)
                .permissions(PermissionConstants.PermissionGroup.LOCATION)
                .requestCode(3)
                .request();


        // The adapter is not set here; appendGoods attaches it once the first batch arrives.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.addItemDecoration(new LightHorizontalItemDecoration(getHostActivity()));

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CourseSearchPresenter) presenter).reload();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CourseSearchPresenter) presenter).loadMore();
            }
        });

        // Reaching the bottom does not call the presenter itself. It only sets the layout's
        // load-more state, the same state a pull-up sets.
        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.LoadingMoreScrollListener() {
            @Override
            public void onScrollToBottom() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing locationTipShown means only the first pause after a dialog counts. A second
        // pause with no new dialog sets nothing.
        if (locationTipShown) {
            locationTipShown = false;
            awaitingPermissionSettings = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before asking, so one return asks only once. Another request from
        // here needs the denial dialog to be shown again.
        if (awaitingPermissionSettings) {
            awaitingPermissionSettings = false;
            //请求定位权限
            PermissionRequest.create()
                    .target(this)
                    .permissions(PermissionConstants.PermissionGroup.LOCATION)
                    .requestCode(3)
                    .request();
        }
    }

    /**
     * Request code 3 matches the code both permission requests use. The lookup result then reaches
     * locationListener.
     */
    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        BaiduLocationHelper.startLocation(locationListener);
    }

    @PermissionDenied(requestCode = 3)
    public void onLocationPermissionDenied(String permission) {
        // A denial replaces any location saved earlier with 0,0 before the dialog check runs.
        PrefsUtils.saveLocation(0, 0);
        // The tip is marked as shown before the dialog opens, so prefs decide whether later
        // denials show it again.
        if (PrefsUtils.shouldShowLocationPermissionTip()) {
            PrefsUtils.markLocationPermissionTipShown();
            locationTipShown = true;
            LocationPermissionDialog.showLocationDenialDialog(getHostActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system's result to PermissionHelper, so the methods annotated for request code
        // 3 can be reached.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void showEmptyData() {
        // Stops both spinners and changes no visibility, so the rows already shown stay on screen.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void applySearchFilter(SearchFilter filter) {
        // Passes null to setData before the new search starts. With no adapter yet there are no
        // rows to clear.
        if (courseAdapter != null) {
            courseAdapter.setData(null);
        }
        ((CourseSearchPresenter) presenter).search(filter);
    }

    @Override
    public void refreshWithFilter(SearchFilter searchFilter, CourseFilter courseFilter, boolean lazyload) {
        // Rows are cleared only when searchCourses returns true and an adapter exists. A false
        // return leaves the current rows in place.
        if (((CourseSearchPresenter) presenter).searchCourses(searchFilter, courseFilter, lazyload) && courseAdapter != null) {
            courseAdapter.setData(null);
        }
    }

    @Override
    public void showError() {
        // Hides the list and shows the empty page in its error state, where the retry listener
        // above can reload.
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void showLoading() {
        // Shows the empty page in its empty state, not a progress view, and hides the list.
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    @Override
    public void showNetworkError() {
        // Posts a short Snackbar with a fixed message on the list container and leaves the rows in
        // place.
        Snackbar.make(swipeToLoadLayout, "没有更多课程", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showCourseCount(int count) {
        // Stored only so getCourseCount can report it back.
        courseCount = count;
    }

    /**
     * Returns 0 until the presenter first calls showCourseCount.
     */
    @Override
    public int getCourseCount() {
        return courseCount;
    }

    @Override
    public void appendGoods(List<GoodsResponse.Result.Goods> goodsList, boolean refresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The first batch creates the adapter whatever refresh is. After that, refresh true
        // replaces the rows and false appends them. For example, a second page with refresh false
        // adds its items after the first page's items.
        if (courseAdapter == null) {
            courseAdapter = new CourseSupportedAdapter<>(goodsList, SearchCourseSupportedVH.class);
            courseAdapter.setListener(new BaseRecyclerAdapter.OnItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods item, int pos) {
                    // A tap on a null item opens nothing.
                    if (item != null) {
                        LessonDetailsActivity.start(CourseSearchListFragment.this, item.goods_id);
                    }
                }
            });
            swipeTarget.setAdapter(courseAdapter);
        } else {
            if (refresh) {
                courseAdapter.setData(goodsList);
            } else {
                courseAdapter.addData(goodsList);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before the view exists or after it is destroyed, and the hint can arrive
        // at those times. Otherwise the view is hidden whenever the fragment is not visible to the
        // user.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
