/*
 * Shows a parent's audition list with pull-to-refresh and load-more, driven by an
 * AuditionPresenter that calls back through the AuditionListView methods. initData reads an
 * optional status filter from the arguments, wires the refresh, load-more, empty-page and scroll
 * listeners, then posts an initial refresh. showAuditions creates the adapter on the first result
 * and later replaces or appends pages. The adapter's cancel callback checks timing in
 * getCancelReason before asking for confirmation, and a confirmed cancel goes to the presenter,
 * whose answer arrives in showAuditionDetail.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpBindFragment;
import com.solrolor.renteto_parents.ui.mine.adapter.AuditionAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.AuditionPresenter;
import com.solrolor.renteto_parents.ui.mine.view.AuditionListView;
import com.solrolor.renteto_parents.ui.timetable.activity.AddAuditionActivity;
import com.solrolor.renteto_parents.utils.DateUtils;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AuditionsFragment extends BaseMvpBindFragment implements AuditionListView{

    /**
     * Status filter from the AUDITIONS_STATUS argument, passed to every presenter refresh and
     * loadMore call; stays null when there are no arguments or no such key.
     */
    private String auditionsStatus;

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Created on the first showAuditions call and reused after that; null until then, so showError
     * and showAuditionDetail check it first.
     */
    private AuditionAdapter adapter;
    /**
     * Audition awaiting confirmation; the cached dialog's confirm listener reads this field rather
     * than a captured value, because the dialog is built once and reused for later rows.
     */
    private ParentAuditionsResponse.Result.Audition pendingAudition;
    private SimpleTipDialog cancelDialog;

    @Override
    protected BasePresenter createPresenter() {
        return createAuditionsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auditions;
    }

    /**
     * Override point for a different presenter; createPresenter returns whatever this builds.
     */
    protected AuditionPresenter createAuditionsPresenter() {
        return new AuditionPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Arguments are optional; without them auditionsStatus stays null and null is what the
        // presenter receives.
        if(this.getArguments()!=null){
            auditionsStatus = this.getArguments().getString("AUDITIONS_STATUS",null);
        }

        // Pull-down refresh and the empty page's retry both ask the presenter for the first page
        // with the same filter.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((AuditionPresenter) presenter).refresh(auditionsStatus);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((AuditionPresenter) presenter).loadMore(auditionsStatus);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                ((AuditionPresenter) presenter).refresh(auditionsStatus);
            }
        });

        // Reaching the list bottom switches the layout into load-more, and the OnLoadMoreListener
        // registered above then requests the next page.
        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.OnListScrollListener() {
            @Override
            public void onScrollToBottom() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        // The first load goes through the refresh state, so it is fetched the same way as a
        // pull-down; posting defers the call until after the current setup finishes.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

    }

    @Override
    public void showEmptyData() {
        // Only stops both progress indicators; the list and the empty page are left as they are.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);

    }

    @Override
    public void showError() {
        // adapter is still null when no data has ever arrived.
        if(adapter!=null){
            adapter.clear();
        }
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        swipeToLoadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_auditions, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showAuditions(List<ParentAuditionsResponse.Result.Audition> auditionList, boolean isLoadMore) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);

        // The first result builds the adapter with its row callbacks and ignores isLoadMore; later
        // results only change its data, appending on load-more and replacing otherwise.
        if(adapter==null){
            adapter=new AuditionAdapter(auditionList, new AuditionAdapter.AuditionListener() {
                @Override
                public void onCancel(ParentAuditionsResponse.Result.Audition audition) {
                    // A non-null reason means the audition is less than two hours away or already
                    // past, so only a toast appears and no dialog opens.
                    String cancelMessage=getCancelReason(audition);

                    if(cancelMessage!=null){
                        showToast(cancelMessage);
                    }else {
                        showCancelDialog(audition);
                    }
                }

                @Override
                public void onRedo(ParentAuditionsResponse.Result.Audition audition) {
                    // Reopens the add-audition screen with the same goods id, merchant id and
                    // goods name.
                    AddAuditionActivity.startFromFragment(AuditionsFragment.this,audition.goods_id,audition.merchant_id,audition.goods_name);
                }
            });

            swipeTarget.setAdapter(adapter);

        }else {
            if(isLoadMore){
                adapter.appendData(auditionList);
            }else {
                adapter.replaceData(auditionList);
            }
        }
    }

    /**
     * Parses date and time joined by a space. Returns null while now is before the start minus two
     * hours. For an audition at 10:00, now 07:30 gives null, now 09:00 gives the uncancelable
     * message, and now 10:05 gives the timeout message.
     */
    private String getCancelReason(ParentAuditionsResponse.Result.Audition audition){
        // Date and time arrive as separate fields and are joined with one space to fit the
        // combined pattern.
        String dateTimeString=audition.audition_date+" "+audition.audition_time;

        Date auditionDate = DateUtils.parseDate(dateTimeString, DateUtils.DateFormatPattern.yyyy_MM_dd__HH___mm);

        Calendar auditionCalendar=Calendar.getInstance();
        auditionCalendar.setTime(auditionDate);
        // Calendar.add rolls the date over, so 01:00 minus two hours becomes 23:00 the day before.
        auditionCalendar.add(Calendar.HOUR_OF_DAY,-2);

        Date now = new Date();

        // Now is earlier than two hours before the start, so cancelling is allowed.
        if(now.getTime()<auditionCalendar.getTime().getTime()){
            return null;
        }

        // Restores the start time so the same Calendar can be compared with now again.
        auditionCalendar.add(Calendar.HOUR_OF_DAY,+2);

        // Only a time strictly after the start counts as timed out; from two hours before up to
        // the start itself, the uncancelable message applies.
        if(auditionCalendar.getTime().getTime()<now.getTime()){
            return getString(R.string.dialog_content_audition_timeout);
        }

        return getString(R.string.dialog_content_audition_uncancelable);
    }

    public void showCancelDialog(ParentAuditionsResponse.Result.Audition audition) {

        // Stored before showing, so a dialog built for an earlier audition still acts on this one.
        pendingAudition=audition;

        if (cancelDialog == null) {
            cancelDialog = new SimpleTipDialog.Builder()
                    .setContext(getHostActivity())
                    .setMessage(getString(R.string.tip_cancel_audition))
                    .setCancelText(getString(R.string.text_button_cancel))
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.AbstractDismissListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            // The dialog closes before the request; the list changes only later,
                            // when the presenter calls showAuditionDetail.
                            dialog.dismiss();

                            ((AuditionPresenter) presenter).cancelAudition(pendingAudition);
                        }
                    })
                    .create();
        }
        cancelDialog.show();
    }

    @Override
    public void showAuditionDetail(ParentAuditionsResponse.Result.Audition audition) {

        // With no adapter there are no rows to update.
        if(adapter==null)
            return;

        // In the unfiltered list the audition stays and its status is updated. With a filter it is
        // removed, and a list emptied this way switches to the empty page through showError.
        if(this.auditionsStatus==null){
            adapter.updateStatus(audition);
        }else {
            adapter.removeAudition(audition);

            if(adapter.getCount()==0){
                showError();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request and result code pair the list reloads by restarting the refresh state,
        // which the refresh listener turns into a presenter call.
        if(requestCode== 25 && resultCode== 32){

            swipeToLoadLayout.setRefreshing(true);
        }
    }
}
