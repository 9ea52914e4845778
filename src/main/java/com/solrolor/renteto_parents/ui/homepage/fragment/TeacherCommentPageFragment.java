/*
 * Shows a teacher's rating summary and a paged list of comments that can be filtered by level.
 * initData reads the teacher id from the arguments and wires four filter tabs, the empty-page
 * retry and a scroll-to-bottom detector. It then asks GoodsCommentsPresenter for the first
 * unfiltered page. The presenter answers through the CommentsView methods. The shared appraise
 * field holds the current filter and is passed to every load. commentAdapter is created from the
 * first list delivered and appended to afterwards, so pages accumulate until a tab switch clears
 * it.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpBindFragment;
import com.solrolor.renteto_parents.ui.homepage.presenter.GoodsCommentsPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.CommentsView;
import com.solrolor.renteto_parents.ui.timetable.adapter.CommentListAdapter;
import com.solrolor.renteto_parents.ui.timetable.entity.CommentLevel;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.FixedListView;
import com.solrolor.renteto_parents.widget.StarLevelBar;

import java.util.List;

import rx.functions.Action1;

public class TeacherCommentPageFragment extends BaseMvpBindFragment
implements CommentsView {

    @Bind(R.id.gradeCounter)
    TextView gradeCounter;
    @Bind(R.id.starLevel)
    StarLevelBar starLevel;
    @Bind(R.id.commentCounter)
    TextView commentCounter;
    @Bind(R.id.courseStarLevel)
    StarLevelBar courseStarLevel;
    @Bind(R.id.serviceStarLevel)
    StarLevelBar serviceStarLevel;
    @Bind(R.id.teachingLevelBar)
    StarLevelBar teachingLevelBar;
    @Bind(R.id.swipe_target)
    FixedListView comments;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.allAppraise)
    TextView allAppraise;
    @Bind(R.id.kindAppraiseCounter)
    TextView kindAppraiseCounter;
    @Bind(R.id.averageAppraiseCounter)
    TextView averageAppraiseCounter;
    @Bind(R.id.violentAppraiseCounter)
    TextView violentAppraiseCounter;
    @Bind(R.id.scroller)
    NestedScrollView scroller;
    @Bind(R.id.header)
    View header;

    /**
     * Current comment-level filter, where null means all levels. Every presenter call passes it,
     * so it must stay in step with the highlighted tab.
     */
    private String appraise = null;
    private String teacherId;
    /**
     * Created lazily from the first delivered list. Later lists are appended, and tab switches
     * clear its rows instead of replacing it.
     */
    private CommentListAdapter commentAdapter;

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_comment;
    }

    /**
     * Declared to return GoodsCommentsPresenter, which is the type that the casts in initData and
     * the listeners expect from presenter.
     */
    protected GoodsCommentsPresenter createPresenter(){
        return new GoodsCommentsPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments()!=null){
            // With no arguments, or no TEACHER_ID entry, teacherId stays null and is still passed
            // to every presenter call.
            teacherId = getArguments().getString("TEACHER_ID",null);
        }
        // Each tab click is throttled through RxUtils and registered with addSubscription. The all
        // tab acts only while a filter is set: it highlights itself, clears the loaded rows,
        // resets appraise to null and reloads page one.
        addSubscription(RxView.clicks(findView(R.id.allAppraise))
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (appraise != null) {
                            selectAppraiseTab(allAppraise);
                            resetAdapter();
                            appraise = null;
                            ((GoodsCommentsPresenter) presenter).loadFirstPage(teacherId, appraise);
                        }
                    }
                }));
        addSubscription(RxView.clicks(findView(R.id.kindAppraiseCounter))
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The same steps for the kink level. The guard ignores repeat taps on the
                        // active tab. appraise is updated before the load, so later loadMore and
                        // retry calls use the new filter.
                        if (appraise != CommentLevel.kink.getValue()) {
                            selectAppraiseTab(kindAppraiseCounter);
                            resetAdapter();
                            appraise = CommentLevel.kink.getValue();
                            ((GoodsCommentsPresenter) presenter).loadFirstPage(teacherId, appraise);
                        }
                    }
                }));
        // The average tab follows the same sequence with its own CommentLevel value.
        addSubscription(RxView.clicks(findView(R.id.averageAppraiseCounter))
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (appraise != CommentLevel.average.getValue()) {
                            selectAppraiseTab(averageAppraiseCounter);
                            resetAdapter();
                            appraise = CommentLevel.average.getValue();
                            ((GoodsCommentsPresenter) presenter).loadFirstPage(teacherId, CommentLevel.average.getValue());
                        }
                    }
                }));
        // The violent tab follows the same sequence with its own CommentLevel value.
        addSubscription(RxView.clicks(findView(R.id.violentAppraiseCounter))
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (appraise != CommentLevel.violent.getValue()) {
                            selectAppraiseTab(violentAppraiseCounter);
                            resetAdapter();
                            appraise = CommentLevel.violent.getValue();
                            ((GoodsCommentsPresenter) presenter).loadFirstPage(teacherId, CommentLevel.violent.getValue());
                        }
                    }
                }));
        // A retry from the empty page reloads the first page with the current filter. The adapter
        // is not cleared here.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                ((GoodsCommentsPresenter) presenter).loadFirstPage(teacherId, appraise);
            }
        });

        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A negative oldScrollY - scrollY means the view scrolled down. The second test
                // holds when the viewport's bottom meets the child's bottom exactly. For example,
                // an 800px scroller over a 2000px child fires at scrollY 1200. A progress dialog
                // is shown before loadMore is requested.
                if (oldScrollY - scrollY < 0 && scroller.getHeight() + scrollY == scroller.getChildAt(0).getHeight()) {
                    showProgressDialog();
                    ((GoodsCommentsPresenter) presenter).loadMore(teacherId, appraise);
                }
            }
        });
        // Starting state: the all tab is highlighted and appraise is still null, so the first
        // request is unfiltered.
        selectAppraiseTab(allAppraise);
        ((GoodsCommentsPresenter) presenter).loadFirstPage(teacherId, appraise);
    }

    /**
     * Empties the rows but keeps the adapter, so the next showCommentList appends to an empty
     * list. Before the first page arrives there is no adapter and nothing to clear.
     */
    private void resetAdapter() {
        if (commentAdapter!= null){
            commentAdapter.clearData();
        }
    }
    /**
     * Resets all four tabs to unselected with #333333 text, then marks the given tab selected with
     * white text. The cast requires view to be a TextView.
     */
    private void selectAppraiseTab(View view) {
        allAppraise.setSelected(false);
        kindAppraiseCounter.setSelected(false);
        averageAppraiseCounter.setSelected(false);
        violentAppraiseCounter.setSelected(false);

        allAppraise.setTextColor(Color.parseColor("#333333"));
        kindAppraiseCounter.setTextColor(Color.parseColor("#333333"));
        averageAppraiseCounter.setTextColor(Color.parseColor("#333333"));
        violentAppraiseCounter.setTextColor(Color.parseColor("#333333"));

        view.setSelected(true);
        ((TextView) view).setTextColor(Color.WHITE);
    }

    @Override
    public void showEmptyData() {

    }

    /**
     * Hides the list and shows the empty-page layout in its empty state.
     */
    @Override
    public void showError() {
        emptyPage.setVisibility(View.VISIBLE);
        comments.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    /**
     * Hides the list behind the empty-page layout and calls its showError state.
     */
    @Override
    public void showLoading() {
        emptyPage.setVisibility(View.VISIBLE);
        comments.setVisibility(View.GONE);
        emptyPage.showError();
    }

    /**
     * Shows a short Snackbar anchored to the comment list, using the no-more-comments string
     * resource.
     */
    @Override
    public void showNetworkError() {
        Snackbar.make(comments, R.string.toast_no_more_comment, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The parameter shadows the comments field, so the list view is reached through this.comments.
     * The first call creates the adapter from this list. Every later call appends, including the
     * first page after a tab switch.
     */
    @Override
    public void showCommentList(List<GoodsCommentsResponse.Result.GoodsComment> comments) {

        emptyPage.setVisibility(View.GONE);
        this.comments.setVisibility(View.VISIBLE);
        header.setVisibility(View.VISIBLE);
        if (commentAdapter == null){
            commentAdapter = new CommentListAdapter(comments, false);
            this.comments.setAdapter(commentAdapter);
        }else{
            commentAdapter.appendData(comments);
        }
    }

    /**
     * Each count is put in parentheses after a fixed label, so kink "12" becomes the label
     * followed by (12). The values are shown as given and are not parsed.
     */
    @Override
    public void showCommentSummary(String kink, String average, String violent) {

        kindAppraiseCounter.setText("好评(" + kink + ")");
        averageAppraiseCounter.setText("中评(" + average + ")");
        violentAppraiseCounter.setText("差评(" + violent + ")");
    }

    /**
     * grade and the three scores are parsed with Double.valueOf, so a non-numeric string throws
     * NumberFormatException. A grade of "4.5" is shown as text and also sets starLevel to 4.5.
     * commentCount is only concatenated into the sentence.
     */
    @Override
    public void showCommentDetail(String commentCount, String grade, String courseScore, String serviceScore, String teacherScore) {
        gradeCounter.setText(grade);
        starLevel.setScore(Double.valueOf(grade));
        commentCounter.setText("共" + commentCount + "人评论");
        courseStarLevel.showScore(Double.valueOf(courseScore), true);
        serviceStarLevel.showScore(Double.valueOf(serviceScore), true);
        teachingLevelBar.showScore(Double.valueOf(teacherScore), true);
    }
}
