/*
 * Shows one course's details in a RecyclerView whose adapter holds a header, an attribute view and
 * a comment view, and lets a parent add the course to the cart, sign up, book a trial or open
 * related screens. initData reads the goods id from the intent, builds the list and listeners and
 * asks the presenter for comments; onResume resets the action buttons and asks for the goods
 * detail. That detail comes back through showGoodsDetail, which drives the button states, the cart
 * badge and the adapter content. Scrolling the list fades in the top bar over scrollThreshold
 * pixels. The cart count is a static field shared by all instances and is raised locally after
 * each successful add.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiDetailUrls;
import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.util.AppInfoUtils;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.rx.EventBus;
import com.jakewharton.rxbinding.view.RxView;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.model.event.CartCountEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpStatusActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.CampusLocationActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantDetailActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.TeacherDetailActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.entity.ShareInfo;
import com.solrolor.renteto_parents.ui.timetable.adapter.CourseDetailsAdpater;
import com.solrolor.renteto_parents.ui.timetable.callback.LessonPlanView;
import com.solrolor.renteto_parents.ui.timetable.checkout.GoodsDetailPresenter;
import com.solrolor.renteto_parents.ui.timetable.view.GoodsDetailView;
import com.solrolor.renteto_parents.ui.timetable.widget.LessonTimePlanPopup;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.ViewUtils;
import com.solrolor.renteto_parents.widget.BadgeView;
import com.solrolor.renteto_parents.widget.FastEntryPopup;
import com.solrolor.renteto_parents.widget.adapter.DiscountPlanAdapter;
import com.solrolor.renteto_parents.widget.dialog.BasePopupStyle;
import com.solrolor.renteto_parents.widget.dialog.BottomPopupStyle;
import com.solrolor.renteto_parents.widget.dialog.CommonDialog;
import com.solrolor.renteto_parents.widget.dialog.DialogItemClickListener;
import com.solrolor.renteto_parents.widget.dialog.DiscountInfoDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class LessonDetailsActivity extends BaseMvpStatusActivity implements GoodsDetailView {
    CourseDetailsAdpater courseAdapter;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_menu)
    ImageView iv_menu;
    @Bind(R.id.iv_shopping_car)
    ImageView iv_shopping_car;
    @Bind(R.id.rl_add_shoppingcar)
    RelativeLayout rl_add_shoppingcar;
    @Bind(R.id.rl_sign_up)
    RelativeLayout rl_sign_up;
    @Bind(R.id.rl_subscribe)
    RelativeLayout rl_subscribe;
    @Bind(R.id.rvCourseDetails)
    RecyclerView rvCourseDetails;
    @Bind(R.id.tv_add_shopcar)
    TextView tv_add_shopcar;
    @Bind(R.id.tv_course_title)
    TextView tv_course_title;
    @Bind(R.id.tv_sign_up)
    TextView tv_sign_up;
    @Bind(R.id.rl_head_menu)
    RelativeLayout rl_head_menu;
    @Bind(R.id.rlRootLayout)
    RelativeLayout rlRootLayout;
    /**
     * Running sum of vertical scroll deltas, compared with scrollThreshold to pick the top bar
     * style.
     */
    private int scrollOffset = 0;
    /**
     * Set in initBasicViews to 28/75 of the screen height.
     */
    private int scrollThreshold;
    //商品id
    private String goodsId;
    private String parentIsAudition;
    private String parentIsTransfer;
    private GoodsDetailResponse.Result goodsDetail;
    private BadgeView shoppingCartBadge;
    private TranslateAnimation shoppingCartAnimation;
    /**
     * Static, so every instance of this activity reads and writes the same count; it is set from
     * the detail response and incremented after each successful add to cart.
     */
    public static int shoppingCartCount;
    private LessonTimePlanPopup lessonPlanPopup;
    private CommonDialog packageDialog;
    private DiscountInfoDialog discountInfoDialog;
    private List<GoodsDetailResponse.Result.DiscountActive> discountInfo;
    private BasePopupStyle discountPlanBehavior;
    private DiscountPlanAdapter discountPlanAdapter;
    private FastEntryPopup menuPopup;
    private boolean menuPopupHasShare;
    /**
     * Taken from the loaded detail and null until showGoodsDetail runs; passed as it is to the
     * add-to-cart, sign-up and trial actions.
     */
    private String merchantId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The goods id travels under the key "GOODS_ID", which initBasicViews reads back.
     */
    public static void start(Activity context, String goodsId) {
        Intent intent = new Intent(context, LessonDetailsActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        ActivityLauncher.INSTANCE.startActivity(context, intent);
    }
    /**
     * getActivity() returns null for a detached fragment, so this is only usable while the
     * fragment is attached.
     */
    public static void start(Fragment fragment, String goodsId) {
        Intent intent = new Intent(fragment.getActivity(), LessonDetailsActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        ActivityLauncher.INSTANCE.startActivity(fragment.getActivity(), intent);
    }

    /**
     * Order matters: initBasicViews reads goodsId and creates courseAdapter, which the add*View
     * methods, bindEvents and loadComments all depend on.
     */
    @Override
    protected void initData() {
        initBasicViews();
        addHeadView();
        addAttrView();
        addCommentView();
        bindEvents();
        ((GoodsDetailPresenter) presenter).loadComments(goodsId);
    }

    @Override
    protected void initViews() {
        setToolbarVisible(false);
    }

    /**
     * Reloads only the goods detail; comments are not requested again.
     */
    @Override
    protected void onRetry() {
        ((GoodsDetailPresenter) presenter).loadGoodsDetail(goodsId, UserSession.getId());
    }

    public void initBasicViews() {
        // Multiplying before dividing keeps integer precision: a 1920 pixel screen gives 1920 * 28
        // / 75 = 716, while 28 / 75 alone would be 0.
        scrollThreshold = AppInfoUtils.getScreenHeight(getActivityContext()) * 28 / 75;
        goodsId = getIntent().getStringExtra("GOODS_ID");
        courseAdapter = new CourseDetailsAdpater(getActivityContext());
        rvCourseDetails.setLayoutManager(new LinearLayoutManager(this));
        rvCourseDetails.setAdapter(courseAdapter);
        shoppingCartBadge = new BadgeView(getActivityContext(), iv_shopping_car);
        shoppingCartBadge.setBadgePosition(BadgeView.POSITION_CENTER);
        shoppingCartBadge.setBadgeBackgroundColor(Color.parseColor("#ff514c"));
        shoppingCartBadge.setTextSize(8f);
        // mutate gives this view its own drawable state, so setting alpha 0 leaves other users of
        // the same drawable unchanged; the bar starts transparent to match scrollOffset 0.
        rl_head_menu.getBackground().mutate().setAlpha(0);

    }

    @OnClick({R.id.iv_shopping_car, R.id.rl_subscribe, R.id.iv_back, R.id.iv_menu})
    public void onViewClick(View v) {
        // Handles the four views given listeners in the binder; the trial branch reads
        // goodsDetail.name, which showGoodsDetail assigns.
        switch (v.getId()) {
            case R.id.iv_shopping_car://购物车
                ShopCarActivity.start(getActivityContext(),null);
                break;
            case R.id.rl_subscribe://试听
                AddAuditionActivity.startFromActivity(getActivityContext(), goodsId, merchantId,goodsDetail.name);
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_menu:
                showMenuPopup();
                break;
        }
    }

    public void bindEvents() {
        courseAdapter.setListener(actionListener);
        // Clicks go through RxUtils' throttle transformer first; a logged-in user adds one unit of
        // this goods to the cart, anyone else is sent to login.
        addSubscription(RxView.clicks(rl_add_shoppingcar).compose(RxUtils.<Void>throttleTransformer())
            .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (UserSession.isLoggedIn()) {
                        ((GoodsDetailPresenter) presenter).addToCart(UserSession.getId(), goodsId, "1", merchantId);
                    } else {
                        LoginActivity.start(getActivityContext(), null);
                    }

                }
            }));
        //立即报名
        addSubscription(RxView.clicks(rl_sign_up).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (UserSession.isLoggedIn()) {
                    List<String> goodIds = new ArrayList<>();
                    goodIds.add(goodsId);
                    SubOrderActivity.start(getActivityContext(), UserSession.getId(), goodIds, "2", merchantId);
                } else {
                    LoginActivity.start(getActivityContext(), null);
                }
            }
        }));
        rvCourseDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the change since the previous callback, so the sum is the distance
                // scrolled from where the list started.
                scrollOffset += dy;
                // Three bands: at or above the start the bar is transparent with the light icons
                // and no title; up to the threshold its alpha grows linearly; past it the bar is
                // opaque white with red icons and the title shown.
                if (scrollOffset <= 0) {
                    rl_head_menu.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tv_course_title.setVisibility(View.GONE);
                    iv_shopping_car.setImageResource(R.mipmap.course_details_shopcar);
                    iv_back.setImageResource(R.mipmap.course_details_back);
                    iv_menu.setImageResource(R.mipmap.course_details_more);
                } else if (scrollOffset > 0 && scrollOffset <= scrollThreshold) {
                    // With a threshold of 716, a scrollOffset of 358 gives percent 0.5 and alpha
                    // 127, a half-opaque white bar.
                    float percent = (float) scrollOffset / scrollThreshold;
                    int alpha = (int) (255 * percent);
                    rl_head_menu.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    tv_course_title.setVisibility(View.GONE);
                    iv_shopping_car.setImageResource(R.mipmap.course_details_shopcar);
                    iv_back.setImageResource(R.mipmap.course_details_back);
                    iv_menu.setImageResource(R.mipmap.course_details_more);
                } else {
                    rl_head_menu.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    iv_shopping_car.setImageResource(R.mipmap.shopcar_red_icon);
                    iv_menu.setImageResource(R.mipmap.menu_red);
                    iv_back.setImageResource(R.mipmap.back_red);
                    tv_course_title.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Each add*View method inflates its layout with no parent and hands the view to the adapter to
     * place in the list.
     */
    public void addHeadView() {
        View headView = View.inflate(getActivityContext(), R.layout.item_coursedetails_head, null);
        courseAdapter.setTopView(headView);
    }

    public void addAttrView() {
        View attrView = View.inflate(getActivityContext(), R.layout.item_courseattr_view, null);
        courseAdapter.setAttrView(attrView);
    }

    public void addCommentView() {
        View commontView = View.inflate(getActivityContext(), R.layout.item_coursedetails_comment, null);
        courseAdapter.setCommentView(commontView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_details;
    }

    protected GoodsDetailPresenter newPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    public void showNetworkError() {
        statusLayoutManager.showError();
    }

    /**
     * Stores goodsDetail, merchantId and discountInfo first, since the click handlers and popups
     * read them later.
     */
    @Override
    public void showGoodsDetail(GoodsDetailResponse.Result result) {
        statusLayoutManager.showContent();
        goodsDetail = result;
        merchantId = goodsDetail.merchant_id;
        parentIsAudition = goodsDetail.parent_is_audition;
        parentIsTransfer = goodsDetail.parent_is_transfer;
        discountInfo = result.discount_info;
        updateActionButtons(result);
        // The count is parsed only when the string is non-empty; when it is empty the badge and
        // the static count keep their previous values. Integer.parseInt throws
        // NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(result.shiopping_cart_num)) {
            shoppingCartCount = Integer.parseInt(result.shiopping_cart_num);
            if (shoppingCartCount > 0) {
                shoppingCartBadge.setText(result.shiopping_cart_num);
                shoppingCartBadge.show();
            } else {
                shoppingCartBadge.setText("0");
                shoppingCartBadge.hide(true);
            }
        }
        tv_course_title.setText(result.name);
        courseAdapter.setGoodsDetail(result);
    }

    @Override
    public void showGoodsComments(String total, List<GoodsCommentsResponse.Result.GoodsComment> comments) {
        courseAdapter.setComments(total, comments);
    }

    @Override
    public void showAddShopCarState(AddShopCarStateResponse addShopCarStateResponse) {
        // Only a successful response changes anything; on failure the button, badge and count stay
        // as they were.
        if (addShopCarStateResponse.status) {
            tv_add_shopcar.setText("已加入购物车");
            // The count is raised locally instead of reloading: a badge showing 2 becomes 3, and
            // the CartCountEvent carries 3 to other EventBus subscribers.
            shoppingCartCount++;
            shoppingCartBadge.setText(String.valueOf(shoppingCartCount));
            shoppingCartBadge.toggle(getBadgeAnimation(), null);
            // show() after toggle leaves the badge visible whichever way toggle switched it.
            shoppingCartBadge.show();
            ViewUtils.setDisabledBackground(rl_add_shoppingcar, "#cccccf");
            showToast("添加成功");
            EventBus.post(new CartCountEvent(shoppingCartCount));
        }
    }

    /**
     * Built once and reused; it slides the badge from 40 pixels left of its place back into
     * position over 1000 ms with a bounce.
     */
    public TranslateAnimation getBadgeAnimation() {
        if (shoppingCartAnimation == null) {
            shoppingCartAnimation = new TranslateAnimation(-40f, 0, 0f, 0f);
            shoppingCartAnimation.setInterpolator(new BounceInterpolator());
            shoppingCartAnimation.setDuration(1000);
        }
        return shoppingCartAnimation;
    }

    /**
     * status 1 or 2 applies the disabled style to all three buttons; 3 can enable only the trial
     * button; 4 turns sign-up into transfer when parent_is_transfer is "1"; 5 enables sign-up. Any
     * other status leaves the buttons untouched, which after onResume means all three stay
     * disabled. "1".equals treats a null flag as not "1".
     */
    public void updateActionButtons(GoodsDetailResponse.Result result) {
        switch (result.status) {
			case 1:case 2:
				tv_sign_up.setText("立即报名");
				tv_add_shopcar.setText("加入购物车");
				ViewUtils.setDisabledBackground(rl_add_shoppingcar,"#cccccf");
				ViewUtils.setDisabledBackground(rl_sign_up, "#c1c1c1");
				ViewUtils.setDisabledBackground(rl_subscribe,"#c1c1c1");
			break;
			case 3:
				tv_sign_up.setText("立即报名");
				tv_add_shopcar.setText("加入购物车");
				ViewUtils.setDisabledBackground(rl_add_shoppingcar,"#cccccf");
				ViewUtils.setDisabledBackground(rl_sign_up, "#c1c1c1");
				// The trial button's style depends only on parent_is_audition; statuses 4 and 5
				// repeat the same check.
				if ("1".equals(result.parent_is_audition)){
					ViewUtils.setEnabledBackground(rl_subscribe,"#ffffff");
				}else {
					ViewUtils.setDisabledBackground(rl_subscribe,"#c1c1c1");
				}
			break;
            case 4:
                if ("1".equals(result.parent_is_transfer)) {//可插班
                    tv_sign_up.setText("插班");
                    ViewUtils.setEnabledBackground(rl_sign_up, "#ff514c");
                    // With transfer allowed, the cart button is enabled only if the goods is not
                    // already in the cart.
                    if ("1".equals(result.is_shiopping_cart)){
						tv_add_shopcar.setText("已加入购物车");
						ViewUtils.setDisabledBackground(rl_add_shoppingcar,"#cccccf");
                    }else {
						tv_add_shopcar.setText("加入购物车");
						ViewUtils.setEnabledBackground(rl_add_shoppingcar,"#f99630");
                    }
                } else {
                    tv_sign_up.setText("立即报名");
                    ViewUtils.setDisabledBackground(rl_sign_up, "#c1c1c1");
                    // Without transfer the cart button gets the disabled style either way; only
                    // its text shows whether the goods is already in the cart.
                    if ("1".equals(result.is_shiopping_cart)){
						tv_add_shopcar.setText("已加入购物车");
                    }else {
						tv_add_shopcar.setText("加入购物车");
                    }
					ViewUtils.setDisabledBackground(rl_add_shoppingcar,"#cccccf");
                }
                if ("1".equals(result.parent_is_audition)){
                    ViewUtils.setEnabledBackground(rl_subscribe,"#ffffff");
                }else {
                    ViewUtils.setDisabledBackground(rl_subscribe,"#c1c1c1");
                }
                break;
            // Sign-up always gets the enabled style here, and the cart button too unless the goods
            // is already in the cart.
            case 5:
                if ("1".equals(result.parent_is_audition)){
                    ViewUtils.setEnabledBackground(rl_subscribe,"#ffffff");
                }else {
                    ViewUtils.setDisabledBackground(rl_subscribe,"#c1c1c1");
                }
                if ("1".equals(result.is_shiopping_cart)){
					tv_add_shopcar.setText("已加入购物车");
					ViewUtils.setDisabledBackground(rl_add_shoppingcar,"#cccccf");
                }else {
					tv_add_shopcar.setText("加入购物车");
					ViewUtils.setEnabledBackground(rl_add_shoppingcar,"#f99630");
                }
                tv_sign_up.setText("立即报名");
                ViewUtils.setEnabledBackground(rl_sign_up, "#ff514c");
                break;
		}
    }

    /**
     * Receives the adapter's callbacks, each of which opens a screen, a web page or a popup for
     * the tapped part of the list.
     */
    private LessonPlanView actionListener = new LessonPlanView() {
        @Override
        public void showLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> plans, GoodsDetailResponse.Result.LessonsMinutesBean lessonsMinutesBean) {
            // The popup is created once and reused; a null plan list shows nothing.
            if (lessonPlanPopup == null) {
                lessonPlanPopup = new LessonTimePlanPopup(getActivityContext());
            }
            if (plans != null) {
                lessonPlanPopup.setLessonPlans(plans, lessonsMinutesBean);
                lessonPlanPopup.showAtLocation(rvCourseDetails, Gravity.CENTER, 0, 0);
            }

        }

        @Override
        public void showError(String merchantId) {
            // Opens the comments screen for the merchant passed in and this activity's goodsId.
            CommentsActivity.startFromActivity(getActivityContext(),"评论",merchantId,LessonDetailsActivity.this.goodsId);
        }

        @Override
        public void showGoodsInfo(String teacherId, String merchantId) {
            TeacherDetailActivity.start(getActivityContext(), teacherId, merchantId);
        }

        @Override
        public void showCartInfo(String campusId, String address, String lng, String lat) {
            CampusLocationActivity.start(getActivityContext(), campusId, address, lng, lat);
        }

        @Override
        public void showCampus(String url) {
            // Opens the given URL in the web screen under a fixed title; the next callback does
            // the same with a different title.
            WebClientActivity.start(getActivityContext(), "招生简章", url, false, false);
        }

        @Override
        public void showAddress(String url) {
            WebClientActivity.start(getActivityContext(), "课程大纲", url, false, false);
        }

        @Override
        public void showTime(String merchantId) {
            MerchantDetailActivity.start(getActivityContext(), merchantId);
        }

        @Override
        public void showPrice(String discountPlanId) {
            // Both are created together when either one is missing.
            if (discountPlanAdapter == null || discountPlanBehavior == null) {
                discountPlanBehavior = new BottomPopupStyle();
                discountPlanAdapter = new DiscountPlanAdapter(getActivityContext());
            }
            // The URL is built from goodsDetail's first discount plan id, so the detail must be
            // loaded with at least one plan; get(0) on an empty list throws
            // IndexOutOfBoundsException.
            discountPlanAdapter.setUrl(Constants.discountPlanUrl + goodsDetail.discount_plans.get(0).id);
            showDiscountPlanDialog(discountPlanBehavior, Gravity.BOTTOM, discountPlanAdapter, false);
        }

        @Override
        public void showNoLessons() {
            // The dialog is built once with the discountInfo list held at that moment; confirming
            // closes it and opens the course package screen for this goods and merchant.
            if (discountInfoDialog == null) {
                discountInfoDialog = new DiscountInfoDialog(getActivityContext(), (View) rlRootLayout.getParent(), discountInfo);
                discountInfoDialog.setOnConfirmListener(new DiscountInfoDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        discountInfoDialog.dismiss();
                        CoursePackageActivity.start(getActivityContext(), goodsId,merchantId);
                    }
                });
            }
            discountInfoDialog.show();
        }
    };
    /**
     * The dialog is built on the first call only, so behavior, gravity, adapter and
     * canceledOnTouchOutside from later calls are not applied.
     */
    private void showDiscountPlanDialog(BasePopupStyle behavior, int gravity, BaseAdapter adapter, boolean canceledOnTouchOutside) {
        if (packageDialog == null) {
            View headView = View.inflate(getActivityContext(), R.layout.discount_dialog_head, null);
            TextView tvPackageCourse = (TextView) headView.findViewById(R.id.tvPackageCourse);
            packageDialog = CommonDialog.with(getActivityContext())
                    .setPopupStyle(behavior)
                    .setHeader(headView)
                    .setCancelable(true)
                    .setGravity(gravity)
                    .setAdapter(adapter)
                    .setOnItemClickListener(new DialogItemClickListener() {
                        @Override
                        public void onItemClick(CommonDialog dialog, Object entity, View view, int position) {

                        }
                    }).setCanceledOnTouchOutside(canceledOnTouchOutside).create();
            tvPackageCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a search filter from the first discount plan id, starts the search
                    // screen, then closes the dialog.
                    SearchFilter filter = new SearchFilter.SearchFilterBuilder().setSortBy(goodsDetail.discount_plans.get(0).id)
                            .setEnabled(true).buildFirstTab();
                    SearchListActivity.start(LessonDetailsActivity.this, filter);
                    packageDialog.dismiss();
                }
            });
        }
        packageDialog.show();
    }

    /**
     * 显示右上角浮出菜单
     */
    private void showMenuPopup() {
        ShareInfo shareInfo = null;
        // Share data exists only once the detail is loaded; its link joins the school index URL
        // with goods_id.
        if (goodsDetail != null) {
            shareInfo = new ShareInfo()
                    .setDescription(goodsDetail.teaching_target)
                    .setTitle(goodsDetail.name)
                    .setImageUrl(goodsDetail.teacher_photo)
                    .setLink(ApiConfig.concat(ApiDetailUrls.schoolIndexUrl, goodsDetail.goods_id));
        }
        // The popup is built on the first open, and built again once shareInfo is available.
        // Later opens reuse it.
        if (menuPopup == null || (shareInfo != null && !menuPopupHasShare)) {
            menuPopup = new FastEntryPopup(this, iv_menu, shareInfo);
            menuPopupHasShare = shareInfo != null;
        }
        // Drops the popup down under iv_menu with no offset.
        menuPopup.showAsDropDown(iv_menu, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the title and applies the disabled style to the three buttons before the reload,
        // so they show only the state that the returned detail sets.
        tv_course_title.setVisibility(View.GONE);
		ViewUtils.setDisabledBackground(rl_add_shoppingcar,"#cccccf");
		ViewUtils.setDisabledBackground(rl_sign_up, "#c1c1c1");
		ViewUtils.setDisabledBackground(rl_subscribe,"#c1c1c1");
        //商品详情：给原来购物车数字赋值
        ((GoodsDetailPresenter) presenter).loadGoodsDetail(goodsId, UserSession.getId());
    }
}
