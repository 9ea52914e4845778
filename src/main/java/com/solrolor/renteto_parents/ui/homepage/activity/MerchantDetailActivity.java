/*
 * Shows one merchant's detail screen: a collapsing header with logo, name, score and counters,
 * plus tabs over a pager of merchant pages. start stores the merchant id as the MERCHANT_ID extra,
 * and initViews reads it to build the pager adapter, wire the toolbar and menu clicks, and swap
 * icons as the app bar collapses or expands. The header stays empty until a page calls
 * onMerchantDetailLoaded, which fills it and keeps the result in merchantDetail. showSharePopup
 * reads that stored result, so sharing before it loads opens a popup without share info.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiDetailUrls;
import com.renteto.parents.api.subscriber.action.OpenWebAction;
import com.renteto.parents.api.response.MerchantDetailResponse;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.framework.BasePresenter;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.MerchantPagerAdapter;
import com.solrolor.renteto_parents.ui.homepage.entity.ShareInfo;
import com.solrolor.renteto_parents.ui.homepage.fragment.MerchantHomePageFragment;
import com.solrolor.renteto_parents.ui.homepage.presenter.EmptyPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.CourseView;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.ViewUtils;
import com.solrolor.renteto_parents.widget.FastEntryPopup;
import com.solrolor.renteto_parents.widget.appbar.AppBarStateListener;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.functions.Action1;

public class MerchantDetailActivity extends BaseMvpActivity implements CourseView,
        MerchantHomePageFragment.MerchantDetailListener {


    @Bind(R.id.merchantDefaultBanner)
    ImageView merchantDefaultBanner;
    @Bind(R.id.merchantBanner)
    AutoScrollViewPager merchantBanner;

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
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.contents)
    ViewPager contents;
    @Bind(R.id.browserCounter)
    TextView browserCounter;
    @Bind(R.id.commentCounter)
    TextView commentCounter;
    @Bind(R.id.merchantName)
    TextView merchantName;
    @Bind(R.id.merchantScore)
    TextView merchantScore;
    @Bind(R.id.merchantLogo)
    CircleImageView merchantLogo;
    @Bind(R.id.toApplyIntroduceHolder)
    ViewStub toApplyIntroduceHolder;
    /**
     * Created in initViews, with the merchant id from the launching intent.
     */
    private MerchantPagerAdapter pagerAdapter;
    private FastEntryPopup sharePopup;
    /**
     * Records whether sharePopup was built with non-null share info, so a popup built too early is
     * replaced once data arrives.
     */
    private boolean sharePopupHasInfo;
    /**
     * Null until onMerchantDetailLoaded runs; showSharePopup checks for that.
     */
    private MerchantDetailResponse.Result merchantDetail;

    /**
     * Creates a new EmptyPresenter through createPresenter on each call.
     */
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * The id goes into the MERCHANT_ID extra, which initViews reads back with the same key.
     */
    public static void start(Activity from, String merchantId) {
        Intent intent = new Intent(from, MerchantDetailActivity.class);
        intent.putExtra("MERCHANT_ID", merchantId);
        ActivityLauncher.navigator.launch(from, intent);
    }

    /**
     * Same as the Activity overload, but the intent is built from the fragment's host activity and
     * launched through the fragment.
     */
    public static void start(Fragment from, String merchantId) {
        Intent intent = new Intent(from.getActivity(), MerchantDetailActivity.class);
        intent.putExtra("MERCHANT_ID", merchantId);
        ActivityLauncher.navigator.launch(from, intent);
    }


    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    protected void initViews() {
        // With a limit of 3, the pager keeps up to three pages on each side of the current one
        // alive instead of recreating them.
        contents.setOffscreenPageLimit(3);
        // If the intent has no MERCHANT_ID extra, getStringExtra returns null and that null is
        // passed to the adapter.
        pagerAdapter = new MerchantPagerAdapter(getSupportFragmentManager(), getIntent().getStringExtra("MERCHANT_ID"));
        contents.setAdapter(pagerAdapter);
        // Builds the tabs from the adapter's pages, so the adapter has to be set first.
        tabs.setupWithViewPager(contents);
        // The throttle transformer is applied before subscribing, so rapid taps are limited before
        // onNavigationBack is reached. Adding the subscription lets the base activity manage its
        // lifetime.
        addSubscription(RxView.clicks(findViewById(R.id.navigation)).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onNavigationBack();
            }
        }));

        addSubscription(RxView.clicks(menuArea).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showSharePopup();
            }
        }));
        // Collapsed shows the small title and the back and red menu icons. Expanded hides the
        // title and uses the merchant-header icons.
        appbarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onCollapsed(AppBarLayout appBarLayout, int verticalOffset) {
                title.setVisibility(View.VISIBLE);
                navigationIcon.setImageResource(R.mipmap.back);
                menu.setImageResource(R.mipmap.ic_menu_red);
            }

            @Override
            public void onExpanded(AppBarLayout appBarLayout, int verticalOffset) {
                title.setVisibility(View.GONE);
                navigationIcon.setImageResource(R.mipmap.ic_merchant_back);
                menu.setImageResource(R.mipmap.ic_merchant_menu);
            }
        });
        // Runs last, after the tabs have been created from the adapter.
        adjustTabs();
    }

    private void adjustTabs() {
        // post queues the margin change on the view's UI queue, so it runs after the current setup
        // work rather than inside initViews.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.adjustTabMargins(tabs);
            }
        });
    }

    private void showSharePopup() {
        // Stays null when the merchant detail has not loaded yet.
        ShareInfo shareInfo = null;
        if (null != merchantDetail) {
            shareInfo = new ShareInfo()
                    .setDescription(merchantDetail.data.merchant_info.merchant_desc)
                    .setTitle(merchantDetail.data.merchant_info.merchant_name)
                    .setImageUrl(merchantDetail.data.merchant_info.logo)
                    .setLink(ApiConfig.concat(ApiDetailUrls.schoolIndexUrl,merchantDetail.data.merchant_info.merchant_id));

        }
        // The popup is built on the first tap, and rebuilt once share info becomes available.
        // Later taps reuse it with the share info it was built with.
        if (null == sharePopup || (!sharePopupHasInfo && null != shareInfo)) {
            sharePopup = new FastEntryPopup(this, menu, shareInfo);
            sharePopupHasInfo = null != shareInfo;
        }
        // The popup is anchored to the menu view with right gravity, shifted 16 horizontally and
        // up by the app bar's current height.
        sharePopup.showAtLocation(menu, Gravity.RIGHT, 16, -appbarLayout.getHeight());
    }


    @Override
    public void onMerchantDetailLoaded(MerchantDetailResponse.Result info) {
        // The small default merchant image is used as both placeholder and error image.
        // dontAnimate stops Glide from cross-fading into the CircleImageView.
        Glide.with(ParentApplication.getContext()).load(info.data.merchant_info.logo).error(R.mipmap.ic_merchant_default_small).placeholder(R.mipmap.ic_merchant_default_small).dontAnimate().into(merchantLogo);
        merchantScore.setText(info.data.merchant_info.merchant_score);
        // getCourseNum is used so a missing course count reads as "0" instead of throwing here.
        courseCounter.setText(getString(R.string.text_current_lesson_count, getCourseNum(info)));
        studentCounter.setText(getString(R.string.text_current_student_count, info.data.merchant_info.student_num));
        browserCounter.setText(getString(R.string.text_current_browser_count, info.data.merchant_info.browse_number));
        commentCounter.setText(getString(R.string.text_current_comment_count, info.data.merchant_info.comment_merchant_num));
        title.setText(info.data.merchant_info.name);
        merchantName.setText(info.data.merchant_info.name);
        // Stored after the views are filled, so showSharePopup sees the result only from this
        // point on.
        merchantDetail = info;

        if(hasExtraAction(info)){
            // Inflating replaces the stub with the button layout. Each click opens the extra
            // destination in a web view with its title.
            Button btn = (Button) toApplyIntroduceHolder.inflate().findViewById(R.id.toApplyIntroduce);
            btn.setText(info.data.extra.action_name);
            RxView.clicks(btn).subscribe(new OpenWebAction(this,info.data.extra.action_destination,info.data.extra.action_title));
        }
    }

    private boolean hasExtraAction(MerchantDetailResponse.Result info) {
        try{
            // Any exception while walking info.data, for example a null info or data, is caught
            // and reported as no extra action.
            return info.data.extra != null;
        }catch (Exception e){
            return false;
        }
    }

    private String getCourseNum(MerchantDetailResponse.Result info) {
        // "0" is the fallback. If reaching course_num throws, for example because data or
        // merchant_info is null, the exception is swallowed and "0" is returned.
        String number = "0";
        try {
            number = info.data.merchant_info.course_num;
        } catch (Exception e) {
        }
        return number;
    }


    @Override
    protected void onResume() {
        // Only calls the superclass and adds nothing else.
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the banner's automatic scrolling while the activity is not visible.
        merchantBanner.stopAutoScroll();
    }
}
