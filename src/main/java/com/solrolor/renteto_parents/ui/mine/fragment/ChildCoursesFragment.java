/*
 * Lists one student's courses for one course status, with pull-to-refresh and paging driven by a
 * CoursePresenter that reports back through the CourseListView methods. newInstance packs the
 * student id and status into arguments. initData reads them, wires the refresh, load-more,
 * empty-page and scroll listeners, then starts the first refresh once the layout is drawn. Row
 * actions open the comment or attendance screens. When a comment screen returns the expected
 * result, the remembered order id is posted on EventBus, and a later showError(String) call for an
 * order in the list restarts the refresh.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.rx.EventBus;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.model.event.TextEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpBindFragment;
import com.solrolor.renteto_parents.ui.mine.activity.CommentOnLessonsActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.ChildCourseAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.CoursePresenter;
import com.solrolor.renteto_parents.ui.mine.view.CourseListView;
import com.solrolor.renteto_parents.ui.timetable.activity.MyOrderDetailsActivity;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

public class ChildCoursesFragment extends BaseMvpBindFragment implements CourseListView{

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private ChildCourseAdapter adapter;
    private SimpleTipDialog commentDialog;
    /**
     * Order id of the course whose comment screen was opened last; never cleared here, and it
     * gates both the EventBus post and showError(String).
     */
    private String pendingOrderId;
    /**
     * This value and studentId come from the arguments set by newInstance, and both go into every
     * presenter refresh and loadMore call.
     */
    private String courseStatus;
    private String studentId;

    @Override
    protected BasePresenter createPresenter() {
        return createChildCoursesPresenter();
    }

    /**
     * The ids go into a Bundle rather than fields because fragment arguments are kept when the
     * system recreates the fragment.
     */
    public static ChildCoursesFragment newInstance(String studentId, String courseStatus) {
        ChildCoursesFragment fragment = new ChildCoursesFragment();

        Bundle bundle = new Bundle();
        bundle.putString("STUDENT_ID", studentId);
        bundle.putString("COURSE_STATUS", courseStatus);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_courses;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Without arguments both values stay null and are still passed to the presenter.
        if(this.getArguments()!=null){
            studentId = this.getArguments().getString("STUDENT_ID",null);
            courseStatus =this.getArguments().getString("COURSE_STATUS",null);
        }

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CoursePresenter) presenter).refresh(studentId, courseStatus);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CoursePresenter) presenter).loadMore(studentId, courseStatus);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                ((CoursePresenter) presenter).refresh(studentId, courseStatus);
            }
        });

        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.OnListScrollListener(){
            @Override
            public void onScrollToBottom() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        // The first refresh waits for the first global layout. The listener removes itself before
        // starting the refresh so later layouts do not restart loading, and the version check
        // picks the removal method available at API 16 and later.
        swipeToLoadLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    swipeToLoadLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    swipeToLoadLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                swipeToLoadLayout.setRefreshing(true);
            }
        });

    }

    @Override
    public void showEmpty() {
       ((CoursePresenter) presenter).refresh(studentId, courseStatus);
    }

    /**
     * Override point; createPresenter returns whatever this builds.
     */
    protected CoursePresenter createChildCoursesPresenter() {
        return new CoursePresenter();
    }

    @Override
    public void showCourses(List<StudentCourseResponse.Result.CourseDetail> list, boolean isLoadMore) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The first result builds the adapter and its row callbacks; later results replace the
        // rows on refresh or append them on load-more.
        if(adapter==null) {
            adapter = new ChildCourseAdapter(list, new ChildCourseAdapter.CourseActionListener() {
                @Override
                public void onCommentClick(StudentCourseResponse.Result.CourseDetail course) {
                    // Comments are allowed only when is_allow_comment equals the string "1"; null
                    // or any other value shows the unavailable dialog.
                    if ("1".equals(course.is_allow_comment)) {
                        // The parent order id is kept for onActivityResult, while the comment
                        // screen itself gets the sub-order id.
                        pendingOrderId = course.order_id;
                        CommentOnLessonsActivity.startForSubOrder(getHostActivity(), course.sub_order_id);
                    } else {
                        showCommentUnavailableDialog();
                    }
                }

                @Override
                public void onAttendanceClick(StudentCourseResponse.Result.CourseDetail course) {
                    // Attendance opens the order details screen keyed by the sub-order id.
                    MyOrderDetailsActivity.start(getHostActivity(),course.sub_order_id);
                }
            });
            swipeTarget.setAdapter(adapter);
        }else {
            if(isLoadMore){
                adapter.appendData(list);
            }else {
                adapter.replaceData(list);
            }
        }
    }

    private void showCommentUnavailableDialog() {
        // Built on the first tap and reused on later taps.
        if (commentDialog == null) {
            commentDialog=new SimpleTipDialog.Builder()
                    .setContext(getHostActivity())
                    .setMessage("本课程暂时无法评论")
                    .setSingleButton(true)
                    .setConfirmText("确定")
                    .setListener(new SimpleTipDialog.DismissListener())
                    .create();
        }

        commentDialog.show();
    }

    @Override
    public void showEmptyData() {
        // Only stops both progress indicators; the list content is left unchanged.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);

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

        emptyPage.showEmpty();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        Snackbar.make(swipeToLoadLayout,"没有更多孩子课程",Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The event is posted only when a pending order id exists, that is, after a comment screen
        // was opened from this list.
        if(requestCode== 35&& resultCode==36
                &&pendingOrderId!=null){
            EventBus.post(new TextEvent(pendingOrderId));
        }
    }

    @Override
    public void showError(String orderId) {
        // Returns early when no comment screen was ever opened or the list has no rows, since
        // there is then nothing to reload.
        if(pendingOrderId==null||adapter==null||adapter.getCount()==0)
            return;

        // Only an orderId present in the current rows triggers a reload; an unknown id is ignored.
        boolean targetExist=adapter.hasOrderId(orderId);

        if(targetExist){
            swipeToLoadLayout.setRefreshing(true);
        }
    }


    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }
}
