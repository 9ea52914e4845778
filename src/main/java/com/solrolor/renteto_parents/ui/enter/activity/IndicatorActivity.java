/*
 * Fullscreen intro pager: four images are shown in a ViewPager tied to a FixedIndicatorView
 * through IndicatorViewPager. The page-change listener hides the indicator on the final page and
 * shows it elsewhere, comparing against lastPageIndex. The adapter's experience click opens
 * MainActivity and closes this screen.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.MainActivity;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.adapter.IndicatorPageAdapter;
import com.solrolor.renteto_parents.ui.enter.presenter.ChangePasswordPresenter;
import com.solrolor.renteto_parents.ui.enter.view.VerifyCodeView;

public class IndicatorActivity extends BaseMvpActivity implements VerifyCodeView {
    @Bind(R.id.indicatorPage)
    ViewPager indicatorPage;
    @Bind(R.id.indicator)
    FixedIndicatorView indicator;

    private IndicatorViewPager viewPagerManager;
    /**
     * Index of the final page, set from the adapter's count in initViews and read by the
     * page-change listener.
     */
    private int lastPageIndex;
    private IndicatorPageAdapter pageAdapter;

    @Override protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected boolean useLightStatusBar() {
        return false;
    }

    protected ChangePasswordPresenter buildPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_indicator;
    }

    @Override
    protected void initViews() {
        // Hides the status bar for the whole intro.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        viewPagerManager = new IndicatorViewPager(indicator, indicatorPage);
        viewPagerManager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // The indicator is hidden on the last page
                if (currentItem == lastPageIndex) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
            }
        });

        // Page images, handed to the adapter in this order.
        Integer[] images = {R.mipmap.indicator_page1, R.mipmap.indicator_page2, R.mipmap.indicator_page3, R.mipmap.indicator_page4};
        pageAdapter = new IndicatorPageAdapter(images, new IndicatorPageAdapter.OnExperienceClickListener() {
            @Override
            public void onExperienceClick() {
                MainActivity.start(getActivityContext(),0);
                // Finishing keeps back from returning to the intro once MainActivity is open.
                finish();
            }
        });
        // Set before setAdapter so any page-change callback fired while attaching already compares
        // against the real last index. If the adapter reports one page per image, the four images
        // give 3, so only the fourth page hides the indicator.
        lastPageIndex = pageAdapter.getCount() - 1;
        viewPagerManager.setAdapter(pageAdapter);
    }
}
