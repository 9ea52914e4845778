/*
 * Drives the app's home tab. It lays out a banner carousel, category grid, featured merchants,
 * featured goods and a discount pager, asks the presenter to load each of them, and draws the
 * results when the presenter calls back through the HomeContentView methods. Granting location
 * permission starts Baidu location tracking, whose callback may offer to switch the saved city. A
 * city change from that dialog or from the city picker updates the label and asks the presenter to
 * refresh. Scrolling fades the toolbar in, and pull-to-refresh reloads everything.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.util.AppInfoUtils;
import com.renteto.parents.common.util.AppLogger;
import com.renteto.parents.common.framework.BasePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.solrolor.renteto_parents.ui.homepage.adapter.GrabDiscountPagerAdapter;
import com.solrolor.renteto_parents.ui.homepage.entity.CourseFilter;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.presenter.HomePagePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.HomeContentView;
import com.solrolor.renteto_parents.ui.homepage.widget.SwitchCityDialog;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;
import com.solrolor.renteto_parents.utils.BaiduLocationHelper;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.StatusBarUtils;
import com.solrolor.renteto_parents.utils.ViewUtils;
import com.solrolor.renteto_parents.utils.transformer.ZoomOutPageTransformer;
import com.solrolor.renteto_parents.widget.CallbackableScrollView;
import com.solrolor.renteto_parents.widget.FixedGridView;
import com.solrolor.renteto_parents.widget.FixedListView;
import com.solrolor.renteto_parents.widget.convenientbanner.ConvenientBanner;
import com.solrolor.renteto_parents.widget.pulltorefresh.RefreshHeaderView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NewHomePageFragment extends BaseMvpFragment implements HomeContentView {

    @Bind(R.id.city) TextView city;
    @Bind(R.id.search) EditText search;
    @Bind(R.id.searchIcon) ImageView searchIcon;
    @Bind(R.id.searchContainer) LinearLayout searchContainer;
    @Bind(R.id.merchant) TextView merchant;
    @Bind(R.id.featuredCategories) FixedGridView featuredCategories;
    @Bind(R.id.featuredGoods) FixedListView featuredGoods;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.moreMerchantsAction) TextView moreMerchantsAction;
    @Bind(R.id.featuredMerchants) GridView featuredMerchants;
    @Bind(R.id.swipe_target) CallbackableScrollView scroller;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder) View statusBarPlaceHolder;
    @Bind(R.id.convenientBanner) ConvenientBanner convenientBanner;
    @Bind(R.id.ivGroupBuy) ImageView ivGroupBuy;
    @Bind(R.id.llGroupBuy) LinearLayout llGroupBuy;
    @Bind(R.id.ll_merchant) LinearLayout ll_merchant;

    /**
     * Set in onAttach from the host activity. The category grid's last item calls it with 1
     * instead of opening a search.
     */
    private SelectionListener selectionListener;
    private ViewPager grabDiscountPager;
    LinearLayout grabDiscountContainer;
    private View grabDiscountView;
    private FeaturedMerchantAdapter merchantAdapter;
    private FeaturedGoodsAdapter goodsAdapter;
    private List<CarouselResponse.Result.Carousel> carouselList = new ArrayList<>();
    /**
     * Computed in setupMerchantGrid before any data arrives, and handed to the merchant adapter
     * when that adapter is first created.
     */
    private int merchantItemHeight; //商家条目高度
    private FeaturedCategoriesAdapter categoriesAdapter;
    private SwitchCityDialog switchCityDialog;
    /**
     * Name and id of the city offered by the switch dialog. Each lookup overwrites them, and they
     * are read only when the user confirms.
     */
    private String switchCityName, switchCityId;
    /**
     * These three are filled in by the post() runnable in setupScrollListener once layout has run.
     * While scrollThreshold stays 0 the scroll listener changes nothing, because 0 is not greater
     * than toolbarHeight.
     */
    private int toolbarHeight = 0;
    private int contentHeight = 0;
    private int scrollThreshold = 0;
    /**
     * Decides whether the refresh header's reset shows the toolbar again: onPrepare and complete
     * set it true, and onRelease sets it false.
     */
    boolean toolbarShown = true;

    /**
     * Receives location fixes once started by onLocationPermissionGranted or by
     * showLoadingState(true).
     */
    private BDLocationListener locationListener = new BaiduLocationHelper.LocationCallback() {
        @Override public void onLocationReceived(BDLocation location) {
            // Coordinates are saved on every fix, before the city check.
            PrefsUtils.saveLocation(location.getLongitude(), location.getLatitude());
            String lastCity = PrefsUtils.getLastCityName();
            String city = location.getCity();
            // A switch is offered only when the fix names a city, that city differs from the saved
            // last city, and the switch flag is set. The flag is cleared below whatever the
            // outcome, so at most one offer is made each time the flag is set.
            if (!TextUtils.isEmpty(city) && !lastCity.equals(city)) {
                if (PrefsUtils.isSwitchCityFlagSet()) {
                    switchCity(city);
                }
            }
            //关闭切换城市标记
            PrefsUtils.disableSwitchCityFlag();
        }

        @Override public void onLocationFailed() {
            AppLogger.Logger.DEFAULT.debug("NewHomePageFragment", "clear last location info.");
            // Zero coordinates overwrite any older saved location after a failed fix; the same
            // value is stored when permission is denied.
            PrefsUtils.saveLocation(0, 0);
        }
    };


    /**
     * Delegates to buildPresenter, so a subclass can supply a different HomePagePresenter. The
     * rest of the fragment casts presenter to HomePagePresenter.
     */
    @Override protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity; any other context makes this cast throw
        // ClassCastException when the fragment attaches.
        selectionListener = (MainActivity) context;
    }

    protected HomePagePresenter buildPresenter() {
        return new HomePagePresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.new_fragment_homepage;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Request code 3 is the one named by the @PermissionGranted and @PermissionDenied handlers
        // below.
        PermissionRequest.create().with(this).permissions(PermissionConstants.PermissionGroup.LOCATION).requestCode(3).request();
        // Setup runs before the loads below because the presenter callbacks use the adapters,
        // sizes and listeners created here. For example, showFeaturedGoods calls goodsAdapter
        // directly and showFeaturedMerchants reads merchantItemHeight.
        setupBanner();
        setupMerchantGrid();
        bindClicks();
        setupScrollListener();
        // Shows the saved city at once. The label changes later only after a confirmed switch or a
        // result from the city picker.
        city.setText(PrefsUtils.getLastCityName());
        setupCategories();
        setupGoods();
        setupGroupBuyImage();
        ((HomePagePresenter) presenter).loadCarousel();
        ((HomePagePresenter) presenter).loadCategories();
        ((HomePagePresenter) presenter).loadFeaturedMerchants();
        ((HomePagePresenter) presenter).loadFeaturedGoods();
        ((HomePagePresenter) presenter).loadDiscounts();
    }


    /**
     * Sizes the group-buy image to full screen width at a 75:22 ratio. For example, 1080 px wide
     * gives 1080 * 22 / 75 = 316 px high after integer division. It then loads the animated image,
     * with the static one as placeholder.
     */
    public void setupGroupBuyImage() {
        ViewGroup.LayoutParams layoutParams = ivGroupBuy.getLayoutParams();
        layoutParams.width = AppInfoUtils.getScreenWidth(getHostActivity());
        layoutParams.height = layoutParams.width * 22 / 75;
        ivGroupBuy.setLayoutParams(layoutParams);
        Glide.with(this).load(R.mipmap.group_buygif).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.group_buy).into(ivGroupBuy);
    }


    /**
     * 设置Banner条目比例
     */
    private void setupBanner() {
        // With a 1080 px screen the banner becomes 1080 by 1080 * 410 / 750 = 590 px, because
        // integer division drops the fraction.
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        layoutParams.width = AppInfoUtils.getScreenWidth(getHostActivity());//宽等于屏幕宽度
        layoutParams.height = layoutParams.width * 410 / 750;//按照原图比例缩放，宽*高
        convenientBanner.setLayoutParams(layoutParams);
        //设置点
        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new com.solrolor.renteto_parents.widget.convenientbanner.listener.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // Clicks are routed by the entry's URL. Course detail URLs open the lesson
                        // by the entry's id, merchant URLs open the merchant named after "id:",
                        // and anything else, including a null or empty URL, opens in the web
                        // client.
                        if (!carouselList.isEmpty()) {
                            if (isCourseDetailUrl(carouselList.get(i).url)) {
                                LessonDetailsActivity.start(NewHomePageFragment.this, carouselList.get(i).id);
                            } else {
                                if (isSchoolUrl(carouselList.get(i).url)) {
                                    // Takes the text after the first "id:" (up to any next "id:")
                                    // as the merchant id. For example, ".../id:42" gives "42", and
                                    // a URL without "id:" gives an empty id.
                                    String merchantId = carouselList.get(i).url.split("id:").length > 1 ? carouselList.get(i).url.split("id:")[1] : "";
                                    MerchantDetailActivity.start(getHostActivity(), merchantId);
                                } else {
                                    WebClientActivity.start(getHostActivity(), "", carouselList.get(i).url, false, true);
                                }
                            }
                        }
                    }

                    // Both checks are plain substring tests and return false for a null or empty
                    // URL.
                    private boolean isSchoolUrl(String url) {
                        return TextUtils.isEmpty(url) ? false : url.contains("m.school.sample-edu.example/Indexs/");
                    }

                    private boolean isCourseDetailUrl(String url) {
                        return TextUtils.isEmpty(url) ? false : url.contains("m.sample-edu.example/Courses/detail/id");
                    }
                });
        // A blank entry is shown until showCarousel receives real data, so the banner has a page
        // from the start. showCarousel then replaces carouselList with the loaded list.
        CarouselResponse.Result.Carousel carousel = new CarouselResponse.Result.Carousel();
        carouselList.add(carousel);
        showCarousel(carouselList);
    }

    /**
     * 设置商家列表的尺寸
     */
    private void setupMerchantGrid() {
        // On a 1080 px screen at 3 px per dp, the paddings are 30 px and the spacing is 15 px. The
        // grid is then 1020 px wide and (1020 - 45) / 4 = 243 px high, so its height equals one
        // item's width and it holds a single row of square items.
        ViewGroup.LayoutParams layoutParams = featuredMerchants.getLayoutParams();
        int leftPadding = AppInfoUtils.dp2px(getHostActivity(), 10);
        int rightPadding = AppInfoUtils.dp2px(getHostActivity(), 10);
        int spacing = AppInfoUtils.dp2px(getHostActivity(), 5);
        // This is the width of the whole grid: the screen width minus 10 dp on each side.
        int gridWidth = AppInfoUtils.getScreenWidth(getHostActivity()) - leftPadding - rightPadding;
        // 四列，三个间隔
        layoutParams.width = gridWidth;
        layoutParams.height = (gridWidth - 3 * spacing) / 4;
        // Kept for the adapter, which is created later in showFeaturedMerchants.
        merchantItemHeight = layoutParams.height;
        featuredMerchants.setLayoutParams(layoutParams);
    }

    //给控件按钮设置点击事件
    private void bindClicks() {
        //点击立即抢课
        addSubscription(com.jakewharton.rxbinding.view.RxView
                .clicks(ivGroupBuy)
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    // Every click stream in bindClicks passes through RxUtils.throttleTransformer
                    // before its handler, and every subscription is passed to addSubscription.
                    @Override public void call(Void aVoid) {
                        onGroupBuyClick(aVoid);
                    }

                    public void onGroupBuyClick(Void aVoid) {
                        // Opens the first search tab filtered with panic-buy value "6"; the
                        // discount pager's "more" link uses "3" instead.
                        SearchFilter searchFilter = new SearchFilter.SearchFilterBuilder()
                                .buildFirstTab();
                        CourseFilter courseFilter = new CourseFilter.CourseFilterBuilder()
                                .addPanicBuy("6")
                                .build();
                        SearchListActivity.start(getActivity(), searchFilter, courseFilter);
                    }
                }));

        /**
         * 选择城市
         */
        addSubscription(com.jakewharton.rxbinding.view.RxView
                .clicks(city)
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        onCityClick(aVoid);
                    }

                    public void onCityClick(Void aVoid) {
                        // Request code 1 is matched in onActivityResult, where result code 2
                        // updates the city label and refreshes the data.
                        ActivityLauncher.Navigator.startForResult(NewHomePageFragment.this, ChangeCityActivity.class, 1);
                    }
                }));
        /**
         * 点击搜索
         */
        addSubscription(com.jakewharton.rxbinding.view.RxView
                .clicks(search)
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        onSearchClick(aVoid);
                    }

                    public void onSearchClick(Void aVoid) {
                        SearchActivity.start(NewHomePageFragment.this, null);
                    }
                }));
        /**
         * 点击进入教育机构
         */
        addSubscription(com.jakewharton.rxbinding.view.RxView
                .clicks(findViewById(R.id.merchant))
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        onMerchantClick(aVoid);
                    }

                    public void onMerchantClick(Void aVoid) {
                        // Opens the second search tab with no other filter, the same target as the
                        // more-merchants link.
                        SearchFilter searchFilter = new SearchFilter.SearchFilterBuilder().buildSecondTab();
                        SearchListActivity.start(NewHomePageFragment.this, searchFilter);
                    }
                }));
        /**
         * 设置课程的点击事件
         */
        addSubscription(com.jakewharton.rxbinding.widget.RxAdapterView
                .itemClickEvents(featuredCategories)
                .compose(RxUtils.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleTransformer())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent adapterViewItemClickEvent) {
                        onCategoryItemClick(adapterViewItemClickEvent);
                    }

                    public void onCategoryItemClick(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                        int position = event.position();
                        // The adapter's last position is the "more" entry, so it switches sections
                        // through selectionListener instead of searching.
                        if (position == categoriesAdapter.getCount() - 1) {//“更多”
                            if (selectionListener != null) {
                                selectionListener.onSelected(1);
                            }
                        } else {
                            long startTime = System.currentTimeMillis();
                            // Matches the tapped category to the local database by name, on the
                            // calling thread; the elapsed time is logged below. With several
                            // matches the first row is used. With none, the search opens
                            // unfiltered on the first tab.
                            List<Category> category = DaoSessionHelper
                                    .getDaoSession()
                                    .getCategoryDao()
                                    .queryBuilder()
                                    .where(CategoryDao.Properties.Name.eq(categoriesAdapter.getCategory(position).name))
                                    .build()
                                    .list();
                            SearchFilter searchFilter = null;
                            if (category.size() >= 1) {
                                searchFilter = new SearchFilter.SearchFilterBuilder()
                                        .setCategory(category.get(0))
                                        .buildFirstTab();
                            } else {
                                searchFilter = new SearchFilter.SearchFilterBuilder()
                                        .buildFirstTab();
                            }
                            AppLogger.Logger.DEFAULT.debug("NewHomePageFragment", "Search category cost %sms", System.currentTimeMillis() - startTime);
                            SearchListActivity.start(NewHomePageFragment.this, searchFilter);
                        }
                    }
                }));
        /**
         * 点击更多机构
         */
        addSubscription(com.jakewharton.rxbinding.view.RxView
                .clicks(moreMerchantsAction)
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        onMoreMerchantsClick(aVoid);
                    }

                    public void onMoreMerchantsClick(Void aVoid) {
                        SearchFilter searchFilter = new SearchFilter.SearchFilterBuilder().buildSecondTab();
                        SearchListActivity.start(NewHomePageFragment.this, searchFilter);

                    }
                }));
        /**
         * 点击跳转到商家详情
         */
        addSubscription(com.jakewharton.rxbinding.widget.RxAdapterView
                .itemClickEvents(featuredMerchants)
                .compose(RxUtils.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleTransformer())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent adapterViewItemClickEvent) {
                        onMerchantItemClick(adapterViewItemClickEvent);
                    }

                    public void onMerchantItemClick(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                        // The padding merchants added by showFeaturedMerchants have an empty id,
                        // so tapping one shows a toast instead of opening a detail page.
                        FeaturedMerchantsResponse.Result.FeaturedMerchant merchant = (FeaturedMerchantsResponse.Result.FeaturedMerchant) merchantAdapter.getItem(event.position());
                        if (TextUtils.isEmpty(merchant.id)) {
                            showToast(getString(R.string.toast_text_empty_merchant));
                        } else {
                            MerchantDetailActivity.start(NewHomePageFragment.this, merchant.id);
                        }
                    }
                }));

        // 接管下拉刷新头部的状态回调
        setupRefreshTrigger();
        // 监听刷新Listener
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            // A pull reloads every section through the presenter; onRetry turns the spinner off.
            @Override public void onRefresh() {
                ((HomePagePresenter) presenter).reloadAll();
            }
        });
    }

    /**
     * 使用反射，重设刷新助手的行为
     */
    private void setupRefreshTrigger() {
        try {
            // Reads SwipeToLoadLayout's private header field by name through reflection. If the
            // field is missing, or is not a RefreshHeaderView, the header keeps its default
            // behaviour and the toolbar is not hidden during a pull; any exception is swallowed by
            // the catch below.
            Field field = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            View headerView = (View) field.get(swipeToLoadLayout);
            if (headerView instanceof RefreshHeaderView) {
                RefreshHeaderView refreshHeaderView = (RefreshHeaderView) headerView;
                refreshHeaderView.setTriggerDelegate(new SwipeTrigger() {
                    // The toolbar is hidden when a pull starts. onRelease clears toolbarShown and
                    // complete sets it again. So onReset brings the toolbar back after a completed
                    // refresh, or after a pull that resets without being released, but not after a
                    // release with no complete.
                    @Override public void onPrepare() {
                        toolbarShown = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override public void onSwipe(int yScrolled, boolean isComplete) {

                    }

                    @Override public void onRelease() {
                        toolbarShown = false;
                    }

                    @Override public void complete() {
                        toolbarShown = true;
                    }

                    @Override public void onReset() {
                        if (toolbarShown) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    //监听滚动
    private void setupScrollListener() {
        //如果没有渲染完成，拿不到长高，所以给点空白时间让他有的时候
        getActivity().getWindow().getDecorView().post(new Runnable() {
            // Runs after the next layout pass, when heights are known. scrollThreshold is the
            // visible frame's top plus how far the content overflows the screen. For example, top
            // 72, content 3000 and screen 1920 give 72 + 1080 = 1152.
            @Override public void run() {
                toolbarHeight = toolbar.getHeight();
                int[] toolbarLocation = new int[2];
                toolbar.getLocationInWindow(toolbarLocation);
                contentHeight = scroller.getChildAt(0).getHeight();
                Rect rect = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                scrollThreshold = rect.top + (contentHeight - AppInfoUtils.getScreenHeight(getActivity()));
            }
        });
        scroller.setScrollListener(new CallbackableScrollView.ScrollListener() {
            @Override public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // When the threshold does not exceed the toolbar height, the toolbar is left as it
                // is. Otherwise alpha grows with y, and the integer division happens before the
                // final * 4. With a threshold of 1152, y = 100 gives 25500 / 1152 = 22, then 88.
                // The result is clamped to 0..255.
                if (scrollThreshold > toolbarHeight) {
                    int alpha = y * 255 / scrollThreshold * 4;
                    if (alpha > 255) {
                        alpha = 255;
                    }
                    if (alpha < 0) {
                        alpha = 0;
                    }
                    toolbar.setBackgroundColor(Color.argb(alpha, 239, 64, 64));
                    // The placeholder takes the toolbar's red when status bar tinting is enabled,
                    // and black at the same alpha otherwise.
                    if (StatusBarUtils.statusBarTintEnabled) {
                        statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 239, 64, 64));
                    } else {
                        statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                    }
                    // Because alpha is an int, the search bar takes its selected look from alpha
                    // 128 upward and drops it below that.
                    if (alpha > 127.5) {
                        activateSearchBar();
                    } else {
                        deactivateSearchBar();
                    }
                }
            }
        });
    }

    /**
     * Sets the selected state on the field, its icon and its container together, as
     * deactivateSearchBar clears all three, so the three views change as one.
     */
    private void activateSearchBar() {
        search.setSelected(true);
        searchIcon.setSelected(true);
        searchContainer.setSelected(true);
    }

    private void deactivateSearchBar() {
        search.setSelected(false);
        searchIcon.setSelected(false);
        searchContainer.setSelected(false);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        // Location starts here once permission is granted. showLoadingState and onDestroyView also
        // start or stop it with the same listener.
        BaiduLocationHelper.startLocation(locationListener);
    }

    @PermissionDenied(requestCode = 3)
    public void onLocationPermissionDenied(String permission) {
        showToastResId(R.string.toast_error_location_permission_denied);
        // Stores zero coordinates so no earlier location remains saved.
        PrefsUtils.saveLocation(0, 0);
    }

    /**
     * The city is saved as the last city only when the user confirms the switch. If the server has
     * no record, the name is stored as both name and id. The dialog is created once and reused, and
     * confirming saves the city its latest tip names, then refreshes the label and the data.
     */
    private void switchCity(final String cityName) {
        ((HomePagePresenter) presenter).addSubscription(ApiDataRepository
                .getMerchantCity(cityName)
                .subscribe(new Action1<MerchantCity>() {
                    @Override public void call(MerchantCity merchantCity) {
                        onCityLoaded(merchantCity);
                    }

                    public void onCityLoaded(MerchantCity merchantCity) {
                        if (merchantCity == null) {
                            switchCityName = cityName;
                            switchCityId = cityName;
                        } else {
                            switchCityName = merchantCity.name;
                            switchCityId = merchantCity.id;
                        }
                        if (switchCityDialog == null) {
                            switchCityDialog = new SwitchCityDialog(getActivity());
                            switchCityDialog.setOnSwitchCityListener(new SwitchCityDialog.OnSwitchCityListener() {
                                @Override public void onSwitchCity() {
                                    PrefsUtils.saveLastCity(switchCityName, switchCityId);
                                    city.setText(PrefsUtils.getLastCityName());
                                    ((HomePagePresenter) presenter).refreshOnCityChange();
                                }
                            });
                        }
                        // The tip shows the city name from the location fix, while confirming
                        // saves the server's name and id when the server found the city.
                        switchCityDialog.showCityTip(cityName);
                    }
                }));
    }

    @Override public void showGrabDiscounts(List<GrabDiscountResponse.ResultBean> discounts) {
        // Old pager views are removed on every call, so repeated loads rebuild the section instead
        // of stacking copies.
        llGroupBuy.removeAllViews();
        if (discounts != null && !discounts.isEmpty()) {
            llGroupBuy.setVisibility(View.VISIBLE);
            grabDiscountView = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_discount, null, false);
            grabDiscountContainer = (LinearLayout) grabDiscountView.findViewById(R.id.llGrabDiscount);
            grabDiscountPager = (ViewPager) grabDiscountView.findViewById(R.id.vpGrabDiscount);
            grabDiscountPager.setPageMargin(40);
            // The off-screen limit equals the number of discounts, so every page stays created
            // while swiping.
            grabDiscountPager.setOffscreenPageLimit(discounts.size());
            grabDiscountPager.setPageTransformer(true, new ZoomOutPageTransformer());
            grabDiscountPager.setAdapter(new GrabDiscountPagerAdapter(discounts, getActivity()));
            // With two or more discounts the pager opens on page 1 and the container uses the
            // background for that index; a single discount stays on page 0.
            if (discounts.size() > 1) {
                grabDiscountPager.setCurrentItem(1);
                grabDiscountContainer.setBackgroundResource(R.mipmap.grab_discount_bg1);
            } else {
                grabDiscountContainer.setBackgroundResource(R.mipmap.grab_discount_bg0);
            }
            grabDiscountView.findViewById(R.id.tvMoreLesson).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    SearchFilter searchFilter = new SearchFilter.SearchFilterBuilder()
                            .buildFirstTab();
                    CourseFilter courseFilter = new CourseFilter.CourseFilterBuilder()
                            .addPanicBuy("3")
                            .build();
                    SearchListActivity.start(getActivity(), searchFilter, courseFilter);
                }
            });
            grabDiscountPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override public void onPageSelected(int position) {
                    // Picks the background by a resource name built from the page index; for
                    // example, page 2 looks up "grab_discount_bg2". Each index used therefore
                    // needs a matching mipmap.
                    grabDiscountContainer.setBackgroundResource(ViewUtils.getMipmapId(getActivity(), "grab_discount_bg" + position));
                }

                @Override public void onPageScrollStateChanged(int state) {
                }
            });
            llGroupBuy.addView(grabDiscountView);
        } else {
            llGroupBuy.setVisibility(View.GONE);
        }
    }

    /**
     * Location tracking follows the presenter's loading state: it starts when loading begins and
     * stops when loading ends.
     */
    @Override public void showLoadingState(boolean loading) {
        if (loading) {
            BaiduLocationHelper.startLocation(locationListener);
        } else {
            BaiduLocationHelper.stopLocation(locationListener);
        }
    }

    @Override public void showCarousel(List<CarouselResponse.Result.Carousel> result) {
        // Replaces the list reference that the banner click handler reads, so clicks index into
        // the newly shown entries.
        carouselList = result;
        convenientBanner.setPages(new com.solrolor.renteto_parents.widget.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new CarouselHolder();
            }
        }, carouselList);
    }

    private void setupCategories() {
        categoriesAdapter = new FeaturedCategoriesAdapter();
        featuredCategories.setAdapter(categoriesAdapter);
    }

    @Override public void showFeaturedMerchants(List<FeaturedMerchantsResponse.Result.FeaturedMerchant> merchants, boolean dataExist) {
        if (dataExist) {
            // Pads the list with blank merchants up to four, so the single-row grid is always
            // full; for example, two results gain two blanks. The caller's list is modified in
            // place.
            int count = merchants.size();
            // 不足四个时用空商家补齐
            while (merchants.size() < 4) {
                FeaturedMerchantsResponse.Result.FeaturedMerchant emptyMerchant = new FeaturedMerchantsResponse.Result.FeaturedMerchant();
                merchants.add(emptyMerchant);
                count++;
            }
            // The adapter is created once, with the item height from setupMerchantGrid; later
            // calls only swap its data.
            if (merchantAdapter == null) {
                merchantAdapter = new FeaturedMerchantAdapter(merchants, merchantItemHeight);
                featuredMerchants.setAdapter(merchantAdapter);
            } else {
                merchantAdapter.updateData(merchants);
            }
            ll_merchant.setVisibility(View.VISIBLE);
        } else {
            // With no data the whole merchant section is hidden and a toast is shown instead.
            showToast(getString(R.string.toast_no_merchant));
            ll_merchant.setVisibility(View.GONE);
        }
    }

    private void setupGoods() {
        // Goods callbacks: "more" ignores the category index and opens the first tab unfiltered. A
        // course with no id shows the adapter's message instead of opening. A category opens the
        // first tab filtered by that category.
        goodsAdapter = new FeaturedGoodsAdapter(new FeaturedGoodsAdapter.GoodsActionListener() {
            @Override public void onMoreGoodsClick(int categoryIndex) {
                SearchListActivity.start(NewHomePageFragment.this, new SearchFilter.SearchFilterBuilder().buildFirstTab());
            }

            @Override public void onCourseClick(@Nullable String goodsId, String msg) {
                if (TextUtils.isEmpty(goodsId)) {
                    showToast(msg);
                } else {
                    LessonDetailsActivity.start(NewHomePageFragment.this, goodsId);
                }
            }

            @Override public void onCategoryClick(Category category) {
                SearchFilter searchFilter = new SearchFilter.SearchFilterBuilder()
                        .setCategory(category)
                        .buildFirstTab();
                SearchListActivity.start(NewHomePageFragment.this, searchFilter);
            }
        });
        featuredGoods.setAdapter(goodsAdapter);
    }

    @Override public void showFeaturedGoods(List<FeaturedGoodsResponse.Result.FeaturedGood> goods) {
        // goodsAdapter must already exist; setupGoods in onViewCreated creates it before
        // loadFeaturedGoods starts.
        goodsAdapter.setGoods(goods);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Result code 2 is the only case acted on. The new city is read back from
                // preferences rather than from data.
                if (resultCode == 2) {
                    city.setText(PrefsUtils.getLastCityName());
                    ((HomePagePresenter) presenter).refreshOnCityChange();
                }
                break;
        }
    }

    @Override public void onRetry() {
        // Stops the pull-to-refresh spinner that a pull started.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override public void onResume() {
        super.onResume();
        // Auto-paging runs every 3000 ms while the fragment is resumed; onStop halts it.
        convenientBanner.startTurning(3000L);
    }

    @Override public void onStop() {
        super.onStop();
        convenientBanner.stopTurning();
    }

    @Override public void onDestroyView() {
        // Stops location before the view goes away, so the listener's callbacks stop, and clears
        // the goods adapter's static cache.
        BaiduLocationHelper.stopLocation(locationListener);
        FeaturedGoodsAdapter.clearCache();
        super.onDestroyView();
    }

    /**
     * One holder per banner page: createView makes an ImageView stretched with FIT_XY, and
     * updateView loads that entry's image into it.
     */
    public class CarouselHolder implements com.solrolor.renteto_parents.widget.convenientbanner.holder.Holder<CarouselResponse.Result.Carousel> {

        private ImageView imageView;

        @Override public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override public void updateView(Context context, int position, CarouselResponse.Result.Carousel data) {
            // Loads through the application context rather than the fragment, and shows
            // banner_default both while loading and on error.
            Glide.with(ParentApplication.getContext())
                    .load(data.path)
                    .error(R.mipmap.banner_default)
                    .placeholder(R.mipmap.banner_default)
                    .into(imageView);
        }
    }

    /**
     * Tells the first visible call apart from later ones. The first only sets this flag, because
     * onViewCreated already started every load; later ones reload pending data.
     */
    private boolean hasBeenVisible = false;

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            // A hidden fragment's view is set to GONE. Calls made before the view exists change
            // nothing, including this flag.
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
