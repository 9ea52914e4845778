/*
 * Shows one tab of the user's coupons, paged through a CouponPresenter ten items at a time; the
 * tab's status comes from the CouponPagerAdapter.COUPON_TYPE_KEY argument. The fragment keeps the
 * page counter itself: refresh and retry reset it to 1, and load-more advances it while pages
 * remain. The first response records the page total, posts the tab index and total count on
 * EventBus, and creates the adapter, whose use button opens the merchant page. Empty and error
 * states go through the base class's statusLayoutManager.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.CouponResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.rx.EventBus;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.model.event.IntPair;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseStatusFragment;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantDetailActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.CouponAdapter;
import com.solrolor.renteto_parents.ui.mine.adapter.CouponPagerAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.CouponPresenter;
import com.solrolor.renteto_parents.ui.mine.view.CouponView;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

public class CouponFragment extends BaseStatusFragment implements CouponView{
    private String couponStatus;
    /**
     * 1-based index of the page last requested.
     */
    private int currentPage=1;
    private int totalCount;
    /**
     * Set only from the first response, so later refreshes leave it unchanged.
     */
    private int totalPages;

    private CouponAdapter adapter;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected BasePresenter createPresenter() {
        return createCouponPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupons_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() is used without a null check, so this fragment must be given arguments.
        couponStatus = this.getArguments().getString(CouponPagerAdapter.COUPON_TYPE_KEY);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL,false);

        swipeTarget.setLayoutManager(linearLayoutManager);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; the reload itself continues through the presenter.
                swipeToLoadLayout.setRefreshing(false);

                currentPage=1;
                loadCoupons(1,false);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPages 3 and currentPage 3 no request is sent, the indicators stop and
                // a no-more message appears. With currentPage 2 the counter moves to 3 and that
                // page is appended.
                if(totalPages>currentPage){
                    currentPage+=1;

                    loadCoupons(currentPage,true);
                }else {
                    showEmptyData();
                    Snackbar.make(swipeToLoadLayout,R.string.toast_no_more_coupons, Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.LoadingMoreScrollListener(){
            @Override
            protected void onScrollToBottom() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // The first page is requested directly here, without starting the refresh state.
        loadCoupons(1,false);
    }


    @Override
    protected void onRetry() {
        currentPage=1;
        loadCoupons(1,false);
    }

    /**
     * The page size is fixed at 10, and the user id is read from UserSession on each call.
     */
    public void loadCoupons(int pageIndex, boolean isLoadMore) {
        ((CouponPresenter) presenter).loadCoupons(UserSession.getId(),couponStatus, pageIndex, 10,isLoadMore);
    }

    protected CouponPresenter createCouponPresenter() {
        return new CouponPresenter();
    }

    @Override
    public void showEmptyData() {
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showCoupon(CouponResponse result, boolean isLoadMore) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        statusLayoutManager.showContent();//隐藏状态布局

        // Only the first response sets the totals and posts the tab count.
        if(adapter==null){
            totalCount=result.result.total;
            totalPages=result.result.total_page;
            IntPair tabCount=new IntPair();
            // Status "2" maps to tab 0, "3" to tab 1, and anything else, including null, to tab 2.
            tabCount.first="2".equals(couponStatus)?0:"3".equals(couponStatus)?1:2;
            tabCount.second=totalCount;
            EventBus.post(tabCount);

            adapter=new CouponAdapter(getActivity(),R.layout.item_mycoupon_able,result.result.data,couponStatus);
            adapter.setOnCouponUseListener(merchantClickListener);
            swipeTarget.setAdapter(adapter);
        }

        if(isLoadMore){
            adapter.appendData(result.result.data);
        }else {
            adapter.replaceData(result.result.data);
        }

    }

    @Override
    public void showError() {
        swipeToLoadLayout.setVisibility(View.GONE);

        statusLayoutManager.setEmptyIcon(R.mipmap.icon_empty_coupon);
        statusLayoutManager.setEmptyMessage("暂无优惠券");
        statusLayoutManager.showEmpty();
    }

    @Override
    public void showLoading() {
        swipeToLoadLayout.setVisibility(View.GONE);
        statusLayoutManager.showError();
    }

    @Override
    public void showNetworkError() {
        Snackbar.make(swipeToLoadLayout,"没有更多优惠券",Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Created as a field initializer, so the listener already exists when showCoupon attaches it.
     */
    private CouponAdapter.OnCouponUseListener merchantClickListener=new CouponAdapter.OnCouponUseListener() {
        @Override
        public void onCouponUse(String merchantId) {
            MerchantDetailActivity.start(CouponFragment.this,merchantId);
        }
    };
}
