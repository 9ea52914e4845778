/*
 * Shows one campus: a collapsing app bar with a banner carousel, course and student counts and a
 * title, over tabs backed by a fragment pager keyed by the CAMPUS_ID extra. initViews wires the
 * pager, the tabs, the throttled back and menu clicks, and icon swaps on app bar collapse and
 * expand. The campus data arrives later through onCampusDetailLoaded, which fills the counters and
 * builds the banner adapter. onResume and onStop start and stop banner auto-scroll around that
 * adapter.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.framework.BasePresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.CampusBannerAdapter;
import com.solrolor.renteto_parents.ui.homepage.adapter.CampusPagerAdapter;
import com.solrolor.renteto_parents.ui.homepage.entity.ShareInfo;
import com.solrolor.renteto_parents.ui.homepage.fragment.CampusHomePageFragment;
import com.solrolor.renteto_parents.ui.homepage.presenter.CoursePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.BannerView;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.FastEntryPopup;
import com.solrolor.renteto_parents.widget.appbar.AppBarStateListener;

import rx.functions.Action1;

/**
 * 校区详情页面
 */
public class CampusDetailActivity extends BaseMvpActivity implements BannerView,
        CampusHomePageFragment.CampusDetailListener {

    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.contents)
    ViewPager contents;
    @Bind(R.id.campusDefaultBanner)
    ImageView campusDefaultBanner;
    @Bind(R.id.campusBanner)
    AutoScrollViewPager campusBanner;
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.studentCounter)
    TextView studentCounter;
    @Bind(R.id.pageIndicator)
    TextView pageIndicator;
    @Bind(R.id.navigationIcon)
    ImageView navigationIcon;
    @Bind(R.id.menu)
    ImageView menu;
    @Bind(R.id.menuArea)
    View menuArea;
    @Bind(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    private CampusPagerAdapter detailAdapter;
    private FastEntryPopup menuPopup;
    private CampusBannerAdapter bannerAdapter;

    /**
     * The campus id goes into the CAMPUS_ID extra, which initViews reads and hands to
     * CampusPagerAdapter. The launch goes through ActivityLauncher from the given fragment.
     */
    public static void start(Fragment fragment, String campusId) {
        Intent intent = new Intent(fragment.getActivity(), CampusDetailActivity.class);
        intent.putExtra("CAMPUS_ID", campusId);
        ActivityLauncher.INSTANCE.startActivity(fragment, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_detail;
    }

    protected CoursePresenter providePresenter() {
        return new CoursePresenter();
    }

    @Override
    protected void initViews() {
        // The banner moves rightward every 4000 ms once started. The 2000 later passed to
        // startAutoScroll is the delay before its first move.
        campusBanner.setDirection(AutoScrollViewPager.RIGHT);
        campusBanner.setInterval(4000);

        // A limit of 3 keeps up to three pages on each side of the current tab alive, so switching
        // between nearby tabs does not rebuild their fragments.
        contents.setOffscreenPageLimit(3);
        detailAdapter = new CampusPagerAdapter(getSupportFragmentManager(), getIntent().getStringExtra("CAMPUS_ID"));
        contents.setAdapter(detailAdapter);
        // Tabs are set up after the adapter is attached, so the tab strip takes its tabs from that
        // adapter.
        tabs.setupWithViewPager(contents);

        //返回
        addSubscription(RxView.clicks(findViewById(R.id.navigation))
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Back clicks pass through RxUtils' throttle transformer first, and the
                        // subscription is registered through addSubscription like the menu one
                        // below.
                        onNavigationBack();
                    }
                }));

        //菜单
        addSubscription(RxView.clicks(menuArea)
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showMenu();
                    }
                }));

        // Collapsed shows the title with the back and red menu icons. Expanded hides the title
        // with GONE and switches to the org_back and menu icons.
        appbarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onCollapsed(AppBarLayout appbarLayout, int offset) {
                title.setVisibility(View.VISIBLE);
                navigationIcon.setImageResource(R.mipmap.back);
                menu.setImageResource(R.mipmap.ic_menu_red);
            }

            @Override
            public void onExpanded(AppBarLayout appbarLayout, int offset) {
                title.setVisibility(View.GONE);
                navigationIcon.setImageResource(R.mipmap.org_back);
                menu.setImageResource(R.mipmap.menu);
            }
        });

    }

    /**
     * The popup is created on first use and reused afterwards. It is shown at the right with an x
     * offset of 16 and a y offset of minus the app bar's current height.
     */
    private void showMenu() {
        if (menuPopup == null) {
            menuPopup = new FastEntryPopup(this, menu, ShareInfo.DEFAULT);
        }
        menuPopup.showAtLocation(menu, Gravity.RIGHT, 16, -appbarLayout.getHeight());
    }

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    /**
     * Receives the campus detail result through CampusHomePageFragment.CampusDetailListener.
     * TextUtils.isEmpty covers both null and "", so a missing goods_number shows 0 courses.
     */
    @Override
    public void onCampusDetailLoaded(CampusDetailResponse.Result result) {
        courseCounter.setText("现有课程  " + (TextUtils.isEmpty(result.goods_number) ? "0" : result.goods_number));
        studentCounter.setText("学员人数  " + result.student_number);
        title.setText(result.name);
        bannerAdapter = new CampusBannerAdapter(result.campus_imgs);
        campusBanner.setAdapter(bannerAdapter);
        campusBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    pageIndicator.setVisibility(View.VISIBLE);
                    // 对页面在无限缓存范围内的位置取模，以指示器为单位，即指示器的个数
                    pageIndicator.setText(position % bannerAdapter.getBannerCount() + 1 + "/" + bannerAdapter.getBannerCount());
                } catch (Exception e) {
                    pageIndicator.setVisibility(View.GONE);
                }
            }
        });
        // A single banner is never auto-scrolled; only counts above 1 start it, after a 2000 ms
        // delay.
        if (bannerAdapter.getBannerCount() > 1) campusBanner.startAutoScroll(2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bannerAdapter stays null until onCampusDetailLoaded has run, hence the null check. The
        // more-than-one-banner rule matches onCampusDetailLoaded.
        if (bannerAdapter != null && bannerAdapter.getBannerCount() > 1) campusBanner.startAutoScroll(2000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopAutoScroll() runs on every stop and pairs with the startAutoScroll(2000) calls in onCampusDetailLoaded and onResume.
        campusBanner.stopAutoScroll();
    }

}
