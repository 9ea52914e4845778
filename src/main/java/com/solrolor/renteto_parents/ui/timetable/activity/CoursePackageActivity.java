/*
 * Shows a paged list of course packages for one goods id and merchant id, which start passes in as
 * intent extras. page holds the current page number, and the presenter is asked for pages of 5.
 * Resuming the screen, pull-to-refresh and the empty-page retry all reset page to 1. Load-more
 * raises page only while totalPage is larger. showPackages flattens each package into a header
 * row, its sub-goods rows and a footer row: page 1 replaces the list and refreshes the cart badge,
 * and later pages are appended. Row clicks open lesson details, or ordering, which asks for login
 * first, while the cart icon opens the cart.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ActivityLauncher;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.timetable.adapter.CoursePackageAdapter;
import com.solrolor.renteto_parents.ui.timetable.checkout.PackageListPresenter;
import com.solrolor.renteto_parents.ui.timetable.view.GoodsPackagesView;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.widget.BadgeView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:开课套课列表(package)
 *
 */
public class CoursePackageActivity extends BaseMvpActivity implements GoodsPackagesView {

    @Bind(R.id.swipe_target)
    RecyclerView rcv_course_package;
    @Bind(R.id.iv_shopping_car)
    ImageView iv_shopping_car;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    private BadgeView badgeView;
    /**
     * Read from the GOODS_ID extra in initViews and sent with every loadPackages request, together
     * with merchantId.
     */
    private String goodsId;
    private String merchantId;
    //购物车数量
    private int shoppingCartNum;
    // 页数
    private int page = 1;
    //总页数
    private int totalPage;
    //查到的总数
    @SuppressWarnings("unused")
	private int total;
    private CoursePackageAdapter adapter;
    /**
     * Flattened rows of the first page. The first-page branch of showPackages rebuilds it, while
     * later pages build their own lists.
     */
    private List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> items = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // The returned PackageListPresenter is the type loadPackages casts presenter to.
        return newPresenter();
    }

    /**
     * The extra keys must match the ones initViews reads back.
     */
    public static void start(Activity activity, String goodsId, String merchantId) {
        Intent intent = new Intent(activity, CoursePackageActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("MERCHANT_ID", merchantId);
        ActivityLauncher.Navigator.startActivity(activity, intent);
    }

    public static void start(Fragment fragment, String goodsId, String merchantId) {
        Intent intent = new Intent(fragment.getActivity(), CoursePackageActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("MERCHANT_ID", merchantId);
        ActivityLauncher.Navigator.startActivity(fragment, intent);
    }

    @Override
    protected void initViews() {
        // The extras are read here so they are set before onResume makes the first request.
        goodsId = getIntent().getStringExtra("GOODS_ID");
        merchantId = getIntent().getStringExtra("MERCHANT_ID");
        // initViews3 has to run first, because setListeners calls a method on the adapter that
        // initViews3 creates.
        initViews3();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, so the list and the cart badge refresh
        // after visiting the cart or an order screen.
        page = 1;
        loadPackages();
    }

    public void loadPackages() {
        String lat = PrefsUtils.getLocationLat();
        String lng = PrefsUtils.getLocationLng();
        ((PackageListPresenter) presenter).loadPackages(goodsId, UserSession.getId(), page, 5, lat, lng, merchantId);
    }

    public void initViews3(){
        // The badge is attached to the cart icon, and its count is set later by showPackages.
        badgeView = new BadgeView(this, iv_shopping_car);
        badgeView.setBadgePosition(BadgeView.POSITION_CENTER);
        badgeView.setBadgeBackgroundColor(Color.parseColor("#ff514c"));
        badgeView.setTextSize(10);

        rcv_course_package.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CoursePackageAdapter(this);
        rcv_course_package.setAdapter(adapter);
    }

    public void setListeners(){
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPackages();
            }
        });
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped at once, not when the response arrives.
                stl_load_more.setRefreshing(false);
                page = 1;
                loadPackages();
            }
        });
        stl_load_more.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, a load-more at page 1 requests page 2. At page 3 it
                // shows the no-more toast and stops the load-more spinner instead.
                if (totalPage > page) {
                    page += 1;
                    loadPackages();
                } else {
                    showToast("没有更多了");
                    stl_load_more.setLoadingMore(false);
                }
            }
        });
        adapter.setListener(new CoursePackageAdapter.CourseActionListener() {
            @Override
            public void onGoodsClick(String goodsId) {
                LessonDetailsActivity.start(getActivity(), goodsId);
            }

            @Override
            public void onPackageClick(String goodsId, int position) {
                // A logged-in user goes straight to ordering with a one-element list holding the
                // clicked id. Anyone else is sent to login first.
                if(UserSession.isLoggedIn()) {
                    List<String> list = new ArrayList<>();
                    list.add(goodsId);
                    SubOrderActivity.start(CoursePackageActivity.this, UserSession.getId(), list, "2", merchantId);
                }else{
                    LoginActivity.start(getActivity(),null);
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_package;
    }

    protected PackageListPresenter newPresenter() {
        return new PackageListPresenter();
    }


    @OnClick({R.id.iv_shopping_car})
    public void viewOnclick(View view) {
        // The shopping-cart icon is the only id this switch handles.
        switch (view.getId()) {
            case R.id.iv_shopping_car:
                ShopCarActivity.start(getActivity(), null);
                break;
        }
    }

    @Override
    public void showPackages(GoodsPackagesListResponse goodsPackagesListResponse) {
        // When status is false, nothing on screen changes.
        if (goodsPackagesListResponse.status) {
            emptyPage.setVisibility(View.GONE);
            stl_load_more.setVisibility(View.VISIBLE);
            // Page 1 replaces the whole list. Any other page falls through to the append branch
            // below.
            if (page == 1) {
                items.clear();
                GoodsPackagesListResponse.ResultBean result = goodsPackagesListResponse.result;
                shoppingCartNum = result.shiopping_cart_num;
            	// 初始化购物车未读消息
                if (shoppingCartNum > 0) {
                    badgeView.setText(shoppingCartNum+"");
                    badgeView.show(true);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
                // parseInt throws NumberFormatException when total or total_page is not a plain
                // integer string.
                total = Integer.parseInt(result.total);
                totalPage = Integer.parseInt(result.total_page);
                List<GoodsPackagesListResponse.ResultBean.DataBean> data = result.data;
                // Each package yields its sub-goods plus two synthetic rows. For example, a
                // package with 2 sub-goods gives 4 rows: header type 1, two rows of type 2, then
                // footer type 3. The sub-goods objects from the response are reused with only
                // their itemType overwritten.
                for (GoodsPackagesListResponse.ResultBean.DataBean datum : data) {
                    List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> sub_goods = datum.sub_goods;
                    GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean item_1 = new GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean();
                    item_1.itemType = 1;
                    item_1.package_name = datum.package_name;
                    item_1.end_date = datum.end_date;
                    item_1.start_date = datum.start_date;
                    items.add(item_1);

                    for (GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean sub_good : sub_goods) {
                        sub_good.itemType = 2;
                        items.add(sub_good);
                    }

                    GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean item_3 = new GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean();
                    item_3.itemType = 3;
                    item_3.package_id = datum.package_id;
                    item_3.is_shiopping_cart = datum.is_shiopping_cart;
                    item_3.payment_price = datum.payment_price;
                    item_3.discount_money = datum.discount_money;
                    item_3.is_buy = datum.is_buy;
                    items.add(item_3);
                }
                // The adapter receives this same list instance, which the next first-page response
                // clears and refills.
                adapter.setItems(items);
            } else {
                // Stops the load-more spinner. The local list shadows the items field, so the
                // page's rows reach the adapter only through addItems.
                stl_load_more.setLoadingMore(false);
                List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> items = new ArrayList<>();
                GoodsPackagesListResponse.ResultBean result = goodsPackagesListResponse.result;
                total = Integer.parseInt(result.total);
                totalPage = Integer.parseInt(result.total_page);
                List<GoodsPackagesListResponse.ResultBean.DataBean> data = result.data;
                for (GoodsPackagesListResponse.ResultBean.DataBean datum : data) {
                    List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> sub_goods = datum.sub_goods;
                    GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean item_1 = new GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean();
                    item_1.itemType = 1;
                    item_1.package_name = datum.package_name;
                    item_1.end_date = datum.end_date;
                    items.add(item_1);

                    for (GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean sub_good : sub_goods) {
                        sub_good.itemType = 2;
                        items.add(sub_good);
                    }

                    GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean item_3 = new GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean();
                    item_3.itemType = 3;
                    item_3.package_id = datum.package_id;
                    item_3.is_shiopping_cart = datum.is_shiopping_cart;
                    item_3.payment_price = datum.payment_price;
                    item_3.discount_money = datum.discount_money;
                    items.add(item_3);
                }
                adapter.addItems(items);
            }
        }
    }

    @Override
    public void showEmpty() {
        // Hides the list and shows the empty state. Its refresh listener, set in setListeners,
        // reloads page 1.
        stl_load_more.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showError(String errorMsg) {
        // Shows the error state on the empty-page layout without changing the list's visibility.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    public Activity getActivity() {
        // Lets anonymous listeners and navigation helpers get this activity through a call named
        // like the Fragment one.
        return this;
    }

}
