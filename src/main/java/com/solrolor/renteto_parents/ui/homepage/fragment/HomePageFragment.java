/*
 * Builds the home tab: a carousel banner, a category grid, a featured-merchant row and a
 * featured-goods list. The presenter fills them through the HomeContentView callbacks after
 * onViewCreated has wired the views and fired four loads. Taps become navigation to search,
 * merchant, lesson or web screens; each click stream is throttled through RxUtils and kept in the
 * fragment's subscription list. A location fix, started once the permission is granted or while
 * loading is shown, may replace the saved city and offer a switch dialog. The city picker result
 * and pull-to-refresh ask the presenter to reload. Scrolling fades in the toolbar and status bar
 * placeholder and flips the search bar into its selected look.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.CategoryDao;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.MerchantCity;
import com.renteto.parents.api.response.CarouselResponse;
import com.renteto.parents.api.response.FeaturedGoodsResponse;
import com.renteto.parents.api.response.FeaturedMerchantsResponse;
import com.renteto.parents.api.response.GrabDiscountResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.renteto.parents.common.M.permission.PermissionConstants;
import com.renteto.parents.common.M.permission.PermissionHelper;
import com.renteto.parents.common.M.permission.PermissionRequest;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.util.AppInfoUtils;
import com.renteto.parents.common.util.AppLogger;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.MainActivity;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.callback.SelectionListener;
import com.solrolor.renteto_parents.ui.homepage.activity.ChangeCityActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantDetailActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.FeaturedCategoriesAdapter;
import com.solrolor.renteto_parents.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.solrolor.renteto_parents.ui.homepage.adapter.FeaturedMerchantAdapter;
import com.solrolor.renteto_parents.ui.homepage.presenter.HomePagePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.HomeContentView;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.widget.SwitchCityDialog;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;
import com.solrolor.renteto_parents.utils.BaiduLocationHelper;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.StatusBarUtils;
import com.solrolor.renteto_parents.widget.CallbackableScrollView;
import com.solrolor.renteto_parents.widget.FixedGridView;
import com.solrolor.renteto_parents.widget.FixedListView;
import com.solrolor.renteto_parents.widget.convenientbanner.ConvenientBanner;
import com.solrolor.renteto_parents.widget.convenientbanner.holder.CBViewHolderCreator;
import com.solrolor.renteto_parents.widget.convenientbanner.holder.Holder;
import com.solrolor.renteto_parents.widget.convenientbanner.listener.OnBannerItemClickListener;
import com.solrolor.renteto_parents.utils.transformer.DepthPageTransformer;
import com.solrolor.renteto_parents.widget.pulltorefresh.RefreshHeaderView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页
 */
public class HomePageFragment extends BaseMvpFragment implements HomeContentView {
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.merchant)
    TextView merchant;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.featuredGoods)
    FixedListView featuredGoods;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.moreMerchantsAction)
    TextView moreMerchantsAction;
    @Bind(R.id.featuredMerchants)
    GridView featuredMerchants;
    @Bind(R.id.swipe_target)
    CallbackableScrollView scroller;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * The host activity, seen through SelectionListener. It is set in onAttach and used to switch
     * the main tab when the last category cell is tapped.
     */
    private SelectionListener mainActivityCallback;
    private FeaturedCategoriesAdapter categoriesAdapter;
    private FeaturedMerchantAdapter merchantsAdapter;
    private FeaturedGoodsAdapter goodsAdapter;
    /**
     * Pixel height of the merchant grid as computed in initMerchantGrid. It is passed to the
     * merchant adapter when that adapter is first built.
     */
    private int merchantItemHeight;
    /**
     * Starts empty, so a banner click before showCarousel arrives is ignored. showCarousel
     * replaces the whole list.
     */
    private List<CarouselResponse.Result.Carousel> carousels = new ArrayList<>();
    /**
     * These three values stay 0 until the post in initScrollListener measures the layout. While
     * they are 0, the scroll handler's guard fails and no fading happens.
     */
    private int toolbarHeight = 0;
    private int scrollContentHeight = 0;
    private int scrollThreshold = 0;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivityCallback = (MainActivity) context;
    }

    protected HomePagePresenter newPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PermissionRequest.create().with(this).permissions(PermissionConstants.PermissionGroup.LOCATION)
                .requestCode(3).request();
        initBanner();
        initMerchantGrid();
        initListeners();
        initScrollListener();
        // The label shows the saved city at once. It is only rewritten after a city switch or a
        // picker result.
        city.setText(PrefsUtils.getLastCityName());
        initCategoriesAdapter();
        initGoodsAdapter();
        //加载数据
        ((HomePagePresenter) presenter).loadCarousel();
        ((HomePagePresenter) presenter).loadCategories();
        ((HomePagePresenter) presenter).loadFeaturedMerchants();
        ((HomePagePresenter) presenter).loadFeaturedGoods();
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // Sizes the banner to full screen width at a 750:410 aspect ratio. For example, a 1080 px
        // screen gives 1080 * 410 / 750 = 590 px tall, with integer division dropping the
        // remainder.
        ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
        int bannerWidth = AppInfoUtils.getScreenWidth(getAttachedActivity());
        params.width = bannerWidth;
        params.height = (bannerWidth * 410) / 750;
        convenientBanner.setLayoutParams(params);
        convenientBanner.getViewPager()
                .setPageTransformer(true, new DepthPageTransformer());
        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position indexes the same list that showCarousel handed to setPages.
                        // There are three routes: a course address opens lesson details with the
                        // carousel id, a merchant address opens merchant details with the id
                        // parsed from the address, and anything else opens the in-app web page.
                        if (!carousels.isEmpty()) {
                            if (isCourseUrl(carousels.get(position).url)) {
                                LessonDetailsActivity.start(HomePageFragment.this, carousels.get(
                                        position).id);
                            } else if (isMerchantUrl(carousels.get(position).url)) {
                                // Splits on "id:" and takes the second piece, so an address ending
                                // in "id:42" yields "42". With no marker, the id is an empty
                                // string.
                                String id = carousels.get(position).url.split("id:").length > 1 ?
                                        carousels.get(position).url.split("id:")[1] : "";
                                MerchantDetailActivity.start(getAttachedActivity(), id);
                            } else {
                                WebClientActivity.start(getAttachedActivity(), "", carousels.get(
                                        position).url, false, true);
                            }
                        }
                    }

                    // Both tests are plain substring matches, so the address may carry any prefix
                    // or suffix. The course test runs first and wins if both tests match.
                    private boolean isMerchantUrl(String url) {
                        return url.contains("m.school.edu-portal.example/Indexs/");
                    }

                    private boolean isCourseUrl(String url) {
                        return url.contains("m.edu-portal.example/Courses/detail/id");

                    }
                });
    }

    /**
     * 初始化商家列表
     */
    private void initMerchantGrid() {
        ViewGroup.LayoutParams layoutParams = featuredMerchants.getLayoutParams();
        int paddingLeft = AppInfoUtils.dp2px(getAttachedActivity(), 10.0F);
        int paddingRight = AppInfoUtils.dp2px(getAttachedActivity(), 10.0F);
        int horizontalSpacing = AppInfoUtils.dp2px(getAttachedActivity(), 5.0F);

        layoutParams.width = AppInfoUtils.getScreenWidth(getAttachedActivity()) - paddingLeft - paddingRight;
        layoutParams.height = (AppInfoUtils.getScreenWidth(
                getAttachedActivity()) - paddingLeft - paddingRight - horizontalSpacing * 3) / 4;
        merchantItemHeight = layoutParams.height;

        featuredMerchants.setLayoutParams(layoutParams);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        //城市条目点击监听
        addSubscription(RxView.clicks(city).compose(RxUtils.throttleTransformer()).subscribe(new
                Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Request code 1 is the one matched in onActivityResult.
                ActivityLauncher.Navigator.startForResult(HomePageFragment.this, ChangeCityActivity.class,
                        1);
            }
        }));

        //搜索框点击监听
        addSubscription(RxView.clicks(search).compose(RxUtils.throttleTransformer()).subscribe(new
                Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.start(HomePageFragment.this, null);
            }
        }));

        //搜索商家条目点击监听
        addSubscription(RxView.clicks(findView(R.id.merchant)).compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchListActivity.start(HomePageFragment.this,
                        new SearchFilter.SearchFilterBuilder().buildSecondTab());
            }
        }));

        //课程分类点击监听
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories).compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                // The last cell is handled apart: it calls onSelected(1) on the host instead of
                // searching. Other cells look up their name in the local category table. The first
                // match, if any, preselects that category on the first search tab; otherwise the
                // first tab opens with no category. The query time is logged at debug level.
                int position = event.position();
                if (position == categoriesAdapter.getCount() - 1) {
                    if (mainActivityCallback != null) {
                        mainActivityCallback.onSelected(1);
                    }
                } else {
                    long begin = System.currentTimeMillis();
                    List<Category> result = DaoSessionHelper.getDaoSession().getCategoryDao()
                            .queryBuilder().where(CategoryDao.Properties.Name.eq(
                                    categoriesAdapter.getCategory(position).name)).build().list();
                    SearchFilter searchFilter;
                    if (result.size() >= 1) {
                        //已选分类
                        searchFilter = new SearchFilter.SearchFilterBuilder()
                                .setCategory(result.get(0)).buildFirstTab();
                    } else {
                        searchFilter = new SearchFilter.SearchFilterBuilder()
                                .buildFirstTab();
                    }
                    AppLogger.Logger.DEFAULT.debug("HomePageFragment", "Search category cost %sms",
                            System.currentTimeMillis() - begin);
                    SearchListActivity.start(HomePageFragment.this, searchFilter);
                }
            }
        }));

        //更多商家
        addSubscription(RxView.clicks(moreMerchantsAction)
                .compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchFilter searchFilter = new SearchFilter.SearchFilterBuilder()
                        .buildSecondTab();
                SearchListActivity.start(HomePageFragment.this, searchFilter);
            }
        }));

        //推荐机构条目点击监听
        addSubscription(RxAdapterView.itemClickEvents(featuredMerchants).compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        // The adapter item is cast to FeaturedMerchant, and its id opens merchant
                        // details.
                        FeaturedMerchantsResponse.Result.FeaturedMerchant merchant =
                                (FeaturedMerchantsResponse.Result.FeaturedMerchant) merchantsAdapter
                                        .getItem(event.position());
                        MerchantDetailActivity.start(HomePageFragment.this, merchant.id);
                    }
                }));

        //下拉刷新初始化
        initSwipeTrigger();
        // Pull-to-refresh asks the presenter to reload every section. In this class, only onRetry
        // clears the refreshing state.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter) presenter).reloadAll();
            }
        });

    }

    /**
     * 初始化刷新触发器
     */
    private void initSwipeTrigger() {
        // Reads the layout's private mHeaderView field by reflection. getDeclaredField searches
        // only the runtime class itself. Any failure here (missing field, access error, or a
        // header of another type) is swallowed, and the toolbar is then left alone during pulls.
        try {
            Field field = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            View header = (View) field.get(swipeToLoadLayout);
            if (header instanceof RefreshHeaderView) {
                ((RefreshHeaderView) header).setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        toolbarVisible = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int y, boolean isComplete) {
                    }

                    @Override
                    public void onRelease() {
                        toolbarVisible = false;
                    }

                    @Override
                    public void complete() {
                        toolbarVisible = true;
                    }

                    @Override
                    public void onReset() {
                        if (toolbarVisible) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 初始化列表滚动监听
     */
    private void initScrollListener() {
        // Posting to the decor view defers the measurement until after the pending layout pass,
        // when the toolbar and scroll content have real heights.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                toolbarHeight = toolbar.getHeight();
                int[] loc = new int[2];
                toolbar.getLocationInWindow(loc);
                scrollContentHeight = scroller.getChildAt(0).getHeight();
                Rect rect = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The threshold is the visible frame's top offset plus the scroll content height,
                // minus the screen height. For example, top 75, content 3000 and screen 1920 give
                // 75 + 3000 - 1920 = 1155.
                scrollThreshold = rect.top + scrollContentHeight - AppInfoUtils.getScreenHeight(
                        getActivity());
            }
        });
        scroller.setScrollListener(new CallbackableScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The fade applies only while the threshold exceeds the toolbar height, so short
                // content never tints. Alpha is computed in integer arithmetic, left to right.
                // With threshold 1155 and y = 100: 100 * 255 = 25500, / 1155 = 22, * 4 = 88. At y
                // = 290 the result is 256, which is capped to 255.
                if (scrollThreshold > toolbarHeight) {
                    int alpha = y * 255 / scrollThreshold * 4;
                    alpha = alpha > 255 ? 255 : alpha;
                    alpha = alpha < 0 ? 0 : alpha;
                    toolbar.setBackgroundColor(Color.argb(alpha, 239, 64, 64));
                    // The status bar placeholder tracks the same alpha. It uses the toolbar's red
                    // when status bar tinting is enabled and black otherwise.
                    if (StatusBarUtils.statusBarTintEnabled) {
                        statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 239, 64,
                                64));
                    } else {
                        statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                    }

                    // Above half opacity (alpha 128 and up), the search bar takes its selected
                    // look.
                    if (alpha > (255 / 2)) {
                        setSearchActive();
                    } else {
                        setSearchInactive();
                    }
                }
            }
        });
    }

    /**
     * 使搜索条处于选中状态
     */
    private void setSearchActive() {
        // Marks the field, icon and container as selected together so they change appearance as
        // one; setSearchInactive clears the same three.
        search.setSelected(true);
        searchIcon.setSelected(true);
        searchContainer.setSelected(true);
    }

    /**
     * 取消搜索条的选中状态
     */
    private void setSearchInactive() {
        search.setSelected(false);
        searchIcon.setSelected(false);
        searchContainer.setSelected(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        // Forwards the results to PermissionHelper. The annotated handlers below carry request
        // code 3, the code used in onViewCreated.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        // A grant starts location updates through locationListener. A denial only shows a toast,
        // and the saved city stays in use.
        BaiduLocationHelper.startLocation(locationListener);
    }

    @PermissionDenied(requestCode = 3)
    public void onLocationPermissionDenied(String permission) {
        showToastResId(R.string.toast_error_location_permission_denied);
    }

    //是否是可见的
    boolean toolbarVisible = true;

    //定位回调监听器
    private BDLocationListener locationListener = new BaiduLocationHelper.LocationCallback() {
        @Override
        public void onLocationReceived(BDLocation location) {
            //保存位置信息
            PrefsUtils.saveLocation(location.getLongitude(), location.getLatitude());
            String lastCity = PrefsUtils.getLastCityName();
            String currentCity = location.getCity();

            if (!TextUtils.isEmpty(currentCity) && !lastCity.equals(currentCity)) {
                if (PrefsUtils.isSwitchCityFlagSet()) {
                    //定位到的城市与用户选中的不同
                    switchCity(currentCity);
                }
            }
            PrefsUtils.disableSwitchCityFlag();
        }

        // A failed fix is ignored, and the saved city stays as it was.
        @Override
        public void onLocationFailed() {
        }
    };


    /**
     * 切换城市
     *
     * @param cityName 城市名字
     */
    private void switchCity(final String cityName) {
        //根据定位结果查找出城市对象
        ((HomePagePresenter) presenter).addSubscription(ApiDataRepository.getMerchantCity(cityName).subscribe(new
                Action1<MerchantCity>() {
            @Override
            public void call(MerchantCity city) {
                // A null result means the located name matched no supported city, so that name is
                // saved as both the name and the id. In either case the prefs change before the
                // dialog is shown.
                if (city == null) {
                    //没找到支持的城市,使用定位城市名称,设置cityId为定位城市名称
                    PrefsUtils.saveLastCity(cityName, cityName);
                } else {
                    //找到符合条件的城市，使用该城市名称和id
                    PrefsUtils.saveLastCity(city.name, city.id);
                }
                // The dialog is built once and reused. Its switch callback rereads the saved city
                // for the label and asks the presenter to refresh for the new city.
                if (cityDialog == null) {
                    cityDialog = new SwitchCityDialog(getActivity());
                    cityDialog.setOnSwitchCityListener(new SwitchCityDialog.OnSwitchCityListener() {
                        @Override
                        public void onSwitchCity() {
                            HomePageFragment.this.city.setText(PrefsUtils.getLastCityName());
                            ((HomePagePresenter) presenter).refreshOnCityChange();
                        }
                    });
                }
                cityDialog.showCityTip(cityName);
            }
        }));
    }

    //切换城市使用的对话框
    private SwitchCityDialog cityDialog;

    @Override
    public void showLoadingState(boolean showLoading) {
        if (showLoading) {
            BaiduLocationHelper.startLocation(locationListener);
        } else {
            BaiduLocationHelper.stopLocation(locationListener);
        }
    }

    @Override
    public void showCarousel(List<CarouselResponse.Result.Carousel> carousels) {
        // The banner pages and the click handler both index into this same list reference.
        this.carousels = carousels;
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerViewHolder();
            }
        }, this.carousels);
    }

    /**
     * 初始化分类列表适配器
     */
    private void initCategoriesAdapter() {
        categoriesAdapter = new FeaturedCategoriesAdapter();
        featuredCategories.setAdapter(categoriesAdapter);
    }

    @Override
    public void showFeaturedMerchants(List<FeaturedMerchantsResponse.Result.FeaturedMerchant>
                                              merchants, boolean dataExist) {
        // The first call builds the adapter with merchantItemHeight. Later calls only swap the
        // data, so the height fixed at the first build is kept.
        if (merchantsAdapter == null) {
            merchantsAdapter = new FeaturedMerchantAdapter(merchants, merchantItemHeight);
            featuredMerchants.setAdapter(merchantsAdapter);
        } else {
            merchantsAdapter.updateData(merchants);
        }
    }

    /**
     * 初始化商品列表适配器
     */
    private void initGoodsAdapter() {
        goodsAdapter = new FeaturedGoodsAdapter(new FeaturedGoodsAdapter.GoodsActionListener() {
            @Override
            public void onMoreGoodsClick(int position) {
                // Opens the first search tab with no category, whatever the position.
                SearchListActivity.start(HomePageFragment.this,
                        new SearchFilter.SearchFilterBuilder().buildFirstTab());
            }

            @Override
            public void onCourseClick(@Nullable String courseId, String
                    courseName) {
                // Without a course id, the course name text is shown as a toast instead of
                // opening lesson details.
                if (TextUtils.isEmpty(courseId)) {
                    showToast(courseName);
                } else {
                    LessonDetailsActivity.start(HomePageFragment.this, courseId);
                }
            }

            @Override
            public void onCategoryClick(Category category) {
                SearchFilter searchFilter = new SearchFilter.SearchFilterBuilder()
                        .setCategory(category).buildFirstTab();
                SearchListActivity.start(HomePageFragment.this, searchFilter);
            }
        });
        featuredGoods.setAdapter(goodsAdapter);
    }

    @Override
    public void showFeaturedGoods(List<FeaturedGoodsResponse.Result.FeaturedGood> goods) {
        goodsAdapter.setGoods(goods);
    }

    @Override
    public void showGrabDiscounts(List<GrabDiscountResponse.ResultBean> discountList) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 (the city picker) with result code 2 counts as a city change. In that
        // case the label rereads the saved name and the presenter refreshes.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(PrefsUtils.getLastCityName());
            ((HomePagePresenter) presenter).refreshOnCityChange();
        }
    }

    @Override
    public void onRetry() {
        // Clears the pull-to-refresh refreshing state.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-advances every 3000 ms from onResume, and turning is stopped in onStop.
        convenientBanner.startTurning(3000L);
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopTurning();
    }

    @Override
    public void onDestroyView() {
        // Location updates are stopped and the goods adapter's static cache is cleared before the
        // view is torn down.
        BaiduLocationHelper.stopLocation(locationListener);
        FeaturedGoodsAdapter.clearCache();
        super.onDestroyView();
    }

    /**
     * Holds one ImageView per banner page, and createView must run before updateView. updateView
     * loads the carousel's image path through Glide with the application context, showing the
     * default merchant logo both as the placeholder and on error.
     */
    public class BannerViewHolder implements Holder<CarouselResponse.Result.Carousel> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void updateView(Context context, int position, CarouselResponse.Result.Carousel data) {
            Glide.with(ParentApplication.getContext())
                    .load(data.path).error(R.mipmap.merchant_logo_default)
                    .placeholder(R.mipmap.merchant_logo_default).into(imageView);
        }
    }

    /**
     * Set on the first visible hint after the view exists. From then on, later visible hints
     * trigger a pending reload.
     */
    private boolean hasBeenVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                if (hasBeenVisible) {
                    ((HomePagePresenter) presenter).reloadPending();
                } else {
                    hasBeenVisible = true;
                }
            }
        }
    }
}
