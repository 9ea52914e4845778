/*
 * Shows one merchant's campuses in a list that supports pull-to-refresh and load-more, and opens a
 * campus's location screen when a row is tapped. start passes the merchant id as an intent extra,
 * and initViews reads it back. initViews then hands the swipe layout's refresh and load-more, and
 * the empty page's retry, to MerchantCampusPresenter, and starts with a search. The presenter
 * answers through the view methods. The adapter is made on the first batch of campuses; later
 * batches replace or append rows according to the refresh flag.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.MerchantCampusResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.MerchantCampusAdapter;
import com.solrolor.renteto_parents.ui.homepage.presenter.MerchantCampusPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.MerchantCampusView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

import java.util.List;

import rx.functions.Action1;

public class CampusesActivity extends BaseMvpActivity implements MerchantCampusView {
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * Stays null until the first showMerchantCampuses call, and is reused for every later batch.
     */
    private MerchantCampusAdapter campusAdapter;
    /**
     * Read once in initViews and passed unchanged to every presenter call.
     */
    private String merchantId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The "MERCHANT_ID" key must match the one read in initViews, or merchantId ends up null.
     */
    public static void start(Activity activity, String merchantId) {
        Intent intent = new Intent(activity, CampusesActivity.class);
        intent.putExtra("MERCHANT_ID", merchantId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campuses;
    }

    /**
     * Typed as MerchantCampusPresenter to match the casts of presenter throughout initViews.
     */
    protected MerchantCampusPresenter newPresenter() {
        return new MerchantCampusPresenter();
    }

    @Override
    protected void initViews() {
        // Null when the activity was started without this extra; that null then reaches search,
        // refresh and loadMore.
        merchantId = getIntent().getStringExtra("MERCHANT_ID");
        // The click subscription goes through addSubscription of the base activity rather than
        // being kept here.
        addSubscription(RxAdapterView.itemClickEvents(swipeTarget).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                // The ListView has no header rows added here, so the event position indexes the
                // adapter directly.
                MerchantCampusResponse.Result.Campus campus = (MerchantCampusResponse.Result.Campus) campusAdapter.getItem(event.position());
                CampusLocationActivity.start(getActivityContext(), campus.id, campus.address, campus.lng, campus.lat);
            }
        }));
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                ((MerchantCampusPresenter) presenter).refresh(merchantId);
            }
        });
        // Pull-to-refresh and the empty page's retry both call the same presenter refresh.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MerchantCampusPresenter) presenter).refresh(merchantId);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((MerchantCampusPresenter) presenter).loadMore(merchantId);
            }
        });
        ((MerchantCampusPresenter) presenter).search(merchantId);
    }

    @Override
    public void showEmptyData() {
        // Ends both the refresh and load-more indicators and leaves the list's current rows
        // untouched.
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
    public void showMerchantCampuses(List<MerchantCampusResponse.Result.Campus> campuses, boolean refresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The first batch builds the adapter and attaches it, whatever the refresh flag says.
        if (campusAdapter == null) {
            campusAdapter = new MerchantCampusAdapter(campuses);
            swipeTarget.setAdapter(campusAdapter);
        } else {
            // refresh true replaces all rows. Otherwise the batch is appended, so 20 rows plus a
            // page of 10 gives 30.
            if (refresh) campusAdapter.setCampuses(campuses);
            else campusAdapter.addCampuses(campuses);
        }


    }

    @Override
    public void showNetworkError() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_campuses, Snackbar.LENGTH_LONG).show();
    }
}
