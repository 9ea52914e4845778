/*
 * Shows campus images from the launching intent in a full-screen pager, with a text indicator of
 * the current page number and the total. initViews builds the adapter from the CAMPUS_MEDIA_IMAGES
 * list and shows page 1 first. It then updates the indicator on every page selection and jumps to
 * the index in CAMPUS_MEDIA_IMAGES_INDEX, which defaults to 0. The activity's presenter is a new
 * HomePresenter, reached through createPresenter.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.PhotoPagerAdapter;
import com.solrolor.renteto_parents.ui.homepage.presenter.HomePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.HomeView;
import com.solrolor.renteto_parents.utils.FixedViewPager;
import com.solrolor.renteto_parents.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * BranchCampusImageActivity 总分校区风采
 */
public class BranchCampusImageActivity extends BaseMvpActivity implements HomeView {

    @Bind(R.id.pager)
    FixedViewPager pager;
    @Bind(R.id.indicator)
    TextView indicator;
    private PhotoPagerAdapter imageAdapter;

    @Override
    protected boolean useLightStatusBar() {return false;}

    @Override
    protected int getLayoutId() {return R.layout.activity_branch_campus_image;}

    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.black);
        ArrayList images = getIntent().getParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES");
        int position = getIntent().getIntExtra("CAMPUS_MEDIA_IMAGES_INDEX", 0);
        imageAdapter = new PhotoPagerAdapter(images,this);
        pager.setAdapter(imageAdapter);
        // The text starts at page 1 because the pager is still on item 0 and the page listener
        // below is not attached yet.
        String indicatorText = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(indicatorText);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String indicatorText = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                indicator.setText(indicatorText);
            }
        });
        // This call comes after the listener is added, so a non-zero index fires onPageSelected
        // and corrects the text. For example, index 2 in 5 images passes 3 and 5 to the string.
        // Index 0 changes no page, so the initial page-1 text stays.
        pager.setCurrentItem(position);
    }

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }
}
