/*
 * Shows coupons as pages of a ViewPager filled by CouponPagerAdapter, with a scrolling tab
 * indicator kept in step with it. Callers enter through launch, which opens the screen for a
 * logged-in session or else hands LoginActivity a target naming this class. The overrides supply
 * the presenter, layout and view setup to BaseMvpActivity. Per-tab counts reach the adapter
 * through setRange.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.CouponPagerAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.EventPresenter;
import com.solrolor.renteto_parents.ui.mine.view.RangeView;

public class MyCouponsActivity extends BaseMvpActivity implements RangeView {

    @Override
    protected BasePresenter createPresenter() {
        return createCouponsPresenter();
    }

    /**
     * Without a logged-in session, the screen is not started here; LoginActivity gets a target
     * carrying this class and its payload string.
     */
    public static void launch(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MyCouponsActivity.class));
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = "MyCouponsActivity";
            target.activityClass = MyCouponsActivity.class;
            LoginActivity.start(activity, target);
        }
    }

    /**
     * Protected hook, so a subclass can supply a different EventPresenter. createPresenter returns
     * whatever this gives.
     */
    protected EventPresenter createCouponsPresenter() {
        return new EventPresenter();
    }

    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myEvaluationsPager)
    ViewPager myEvaluationsPager;
    private IndicatorViewPager indicatorViewPager;
    private CouponPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycoupon;
    }

    @Override
    protected void initViews() {
        setupIndicator();
    }

    private void setupIndicator() {
        // Selected-tab underline in the parsed colour, with a size of 5.
        indicator.setScrollBar(new ColorBar(getContext(), Color.parseColor("#ca2729"), 5));
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt on
        // every swipe.
        myEvaluationsPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, myEvaluationsPager);

        // Tab text is themeColor when selected and color333333 otherwise, blended during a swipe.
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {
        }.setColorId(getContext(), R.color.themeColor, R.color.color333333));
        adapter = new CouponPagerAdapter(getSupportFragmentManager());
        // Setting the adapter on the IndicatorViewPager supplies pages to both the indicator and
        // the pager.
        indicatorViewPager.setAdapter(adapter);
    }


    @Override
    public void setRange(int position, int count) {
        adapter.updateTabCount(position, count);
    }
}
