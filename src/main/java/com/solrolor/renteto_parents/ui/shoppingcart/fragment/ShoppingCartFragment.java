/*
 * Shows the logged-in user's course cart as an expandable list grouped by merchant, with expired
 * goods collected into a trailing group. refreshCartData clears the screen and asks
 * ShopCartPresenter for the cart. The presenter answers through the ShopCarView methods:
 * showShopCarItems flattens the response into the group and child lists for ShopCarAdapter, and
 * showShopCarEmpty shows the error page. The adapter reports selection, totals, checkout and
 * delete requests back through cartListener, which opens the next screen or asks the presenter to
 * verify the order or edit the cart. A successful edit reloads the cart. Login state and user
 * visibility decide when a reload happens and which of the overlapping layouts are shown.
 */
package com.solrolor.renteto_parents.ui.shoppingcart.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.EditShopCarStateResponse;
import com.renteto.parents.api.response.OrderVerificationResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.rx.EventBus;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.model.event.CartCountEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.callback.ActionListener;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.enter.activity.RegisterActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantDetailActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.SubOrderActivity;
import com.solrolor.renteto_parents.ui.timetable.adapter.ShopCarAdapter;
import com.solrolor.renteto_parents.ui.timetable.callback.CourseTimetableView;
import com.solrolor.renteto_parents.ui.timetable.checkout.ShopCartPresenter;
import com.solrolor.renteto_parents.ui.timetable.entity.SettleGroup;
import com.solrolor.renteto_parents.ui.timetable.model.TimetableItem;
import com.solrolor.renteto_parents.ui.timetable.view.ShopCarView;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;
import com.solrolor.renteto_parents.widget.adapter.TimetableCourseAdapter;
import com.solrolor.renteto_parents.widget.dialog.BasePopupStyle;
import com.solrolor.renteto_parents.widget.dialog.BottomPopupStyle;
import com.solrolor.renteto_parents.widget.dialog.CommonDialog;
import com.solrolor.renteto_parents.widget.dialog.DialogItemClickListener;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：购物车
 */

public class ShoppingCartFragment extends BaseMvpFragment implements ActionListener, ShopCarView {

    /**
     * These fields are filled by the view binder and cleared by its unbind. The visibility helpers
     * below switch between the cart list, the cart-is-empty layout, the error page and the
     * logged-out panel.
     */
    @Bind(R.id.swipe_target)
    ExpandableListView   swipe_target;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout    stl_load_more;
    @Bind(R.id.emptyPage)
    EmptyPageLayout      emptyPage;
    @Bind(R.id.id_rl_cart_is_empty)
    RelativeLayout       id_rl_cart_is_empty;
    @Bind(R.id.statusBarPlaceHolder)
    View                 statusBarPlaceHolder;
    @Bind(R.id.toolbar)
    ToolbarWrapper       toolbar;
    @Bind(R.id.id_rl_foot)
    RelativeLayout       id_rl_foot;
    @Bind(R.id.view_line_bottom)
    View                 view_line_bottom;
    @Bind(R.id.rl_root)
    RelativeLayout       rl_root;
    @Bind(R.id.rl_unlogin)
    RelativeLayout       rl_unlogin;
    @Bind(R.id.tvRegister)
    TextView             tvRegister;
    @Bind(R.id.tvLogin)
    TextView             tvLogin;
    @Bind(R.id.tv_shop_car_edit)
    TextView             tv_shop_car_edit;
    @Bind(R.id.id_cb_select_all)
    CheckBox             id_cb_select_all;
    @Bind(R.id.id_tv_delete_all)
    TextView             id_tv_delete_all;
    @Bind(R.id.id_ll_normal_all_state)
    LinearLayout         id_ll_normal_all_state;
    @Bind(R.id.id_ll_editing_all_state)
    LinearLayout         id_ll_editing_all_state;
    @Bind(R.id.id_rl_normal_all_state)
    RelativeLayout       id_rl_normal_all_state;
    @Bind(R.id.tv_course_detail)
    TextView             tv_course_detail;
    @Bind(R.id.tv_course_select_count)
    TextView             tv_course_select_count;
    @Bind(R.id.id_tv_totalPrice)
    TextView             id_tv_totalPrice;
    /**
     * Guard against overlapping loads: refreshCartData sets it, and only showShopCarItems and
     * showShopCarEmpty clear it.
     */
    private boolean isRequesting   = false;
    /** 该Fragment当前是否对用户可见 */
    private boolean isVisibleToUser = false;
    /**
     * Each group map holds a TimetableItem under "parentName", and each child map holds a goods
     * bean under "childName"; childData.get(i) lists the children of groupData.get(i).
     */
    List<Map<String, Object>> groupData = new ArrayList<>();
    List<List<Map<String, Object>>> childData = new ArrayList<>();
    /**
     * Filled only by showShopCarItems, and later passed whole to editShopCart when the adapter
     * asks to delete expired goods.
     */
    private List<String> overdueIds;     //过期课程ids
    /**
     * Created on the first multi-merchant checkout and reused afterwards; clearCartData dismisses
     * it when it is showing.
     */
    private CommonDialog dialog;
    private BasePopupStyle popupContent;
    private TimetableCourseAdapter popupAdapter;
    private ShopCarAdapter cartAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoppingcart;
    }

    /**
     * Called through createPresenter. Code elsewhere in this class casts presenter to
     * ShopCartPresenter, so a replacement must return that type or a subclass.
     */
    protected ShopCartPresenter buildPresenter() {
        return new ShopCartPresenter();
    }


    /**
     * initAdapter must run before bindListeners, because bindListeners sets the callback on
     * cartAdapter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateLoginState();
        initAdapter();
        bindListeners();
    }

    /**
     * The id list matches the 7 listeners that the view binder installs, all of which call this
     * method.
     */
    @OnClick({R.id.tv_shop_car_edit, R.id.tv_go_select, R.id.tvRegister, R.id.tvLogin, R.id.id_cb_select_all, R.id.id_tv_totalCount_jiesuan, R.id.id_tv_delete_all})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_car_edit:
                if (view instanceof TextView) {
                    TextView tv_complete_modify = (TextView) view;
                    // The mode is read from the button's own text, which setEditMode keeps at "编辑"
                    // in normal mode and "完成" in edit mode. Changing either literal breaks the
                    // toggle.
                    if ("编辑".equals(tv_complete_modify.getText())) {
                        cartAdapter.setEditState(true);
                        setEditMode(true);
                    } else {
                        cartAdapter.setEditState(false);
                        setEditMode(false);
                    }
                }
                break;
            case R.id.tv_go_select:
                // 点击去首页挑选
                SearchFilter searchFilter = new SearchFilter.SearchFilterBuilder()
                        .setSortBy("")
                        .setEnabled(true)
                        .buildFirstTab();
                SearchListActivity.start(this, searchFilter);
                break;
            case R.id.tvRegister:
                RegisterActivity.startRegister(getActivity(), null, null);
                break;
            case R.id.tvLogin:
                LoginActivity.start(this, null);
                break;
            // The checkbox has already toggled when the click arrives, so isChecked is the new
            // state, and it is passed to the adapter.
            case R.id.id_cb_select_all:
                if (view instanceof CheckBox) {
                    CheckBox cb_select_all = (CheckBox) view;
                    boolean selected = cb_select_all.isChecked();
                    cartAdapter.selectAll(selected);
                }
                break;
            //结算
            case R.id.id_tv_totalCount_jiesuan:
                cartAdapter.settle();
                break;
            //删除
            case R.id.id_tv_delete_all:
                cartAdapter.deleteSelected();
                break;
        }
    }


    /**
     * The pull-to-refresh spinner is stopped at once rather than when data arrives; the reload
     * shows progress by clearing the list instead.
     */
    public void bindListeners() {
        cartAdapter.setCallback(cartListener);
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                stl_load_more.setRefreshing(false);
                /* 执行网络请求，课程列表 */
                refreshCartData();
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                //执行网络请求
                refreshCartData();
            }
        });
    }

    /**
     * Rebuilds the grouped lists from the response and always leaves normal mode on. Example: one
     * merchant whose sub_goods holds a type "1" package of 2 current goods and a type "2" group
     * with 1 expired good gives cartCount 3. It gives one merchant group with 2 children, the
     * first marked isHead, plus an expired group with 1 child, so groupData has 2 groups and both
     * are expanded.
     */
    @Override
    public void showShopCarItems(List<ShopCarDetailResponse.ResultBean> content) {
        rl_unlogin.setVisibility(View.GONE);
        emptyPage.setVisibility(View.GONE);

        id_rl_foot.setVisibility(View.VISIBLE);
        cartAdapter.setEditState(false);
        setEditMode(false);
        // cartCount counts every good, expired ones included, and stays 0 when content is null.
        int cartCount = 0;
        if (content == null) {
            setCartContentVisible(false);
        } else {
            setCartContentVisible(true);
            // A new list per response, so expired ids from an earlier load are not deleted again.
            overdueIds = new ArrayList<>();
            List<Map<String, Object>> overdueChildList = new ArrayList<>();
            for (int i = 0; i < content.size(); i++) {
                TimetableItem timetableItem = new TimetableItem();
                ShopCarDetailResponse.ResultBean parent = content.get(i);
                Map<String, Object> groupMap = new HashMap<>();
                timetableItem.openDate = parent.merchant_id;//商家ID
                timetableItem.setTitle(parent.merchant_name);//商家名称
                timetableItem.classTime = parent.merchant_name;
                groupMap.put("parentName", timetableItem);
                List<Map<String, Object>> childList = new ArrayList<>();
                for (int j = 0; j < parent.sub_goods.size(); j++) {//子包装的个数
                    ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean sub_goods = parent.sub_goods.get(j);
                    for (int k = 0; k < sub_goods.sub_goods.size(); k++) {
                        cartCount++;
                        final Map<String, Object> childMap = new HashMap<>();
                        ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean goodsBean = sub_goods.sub_goods.get(k);
                        // The expired check comes before the type check, so expired goods never
                        // receive isHead or the package fields, and they leave their merchant
                        // group.
                        if ("1".equals(goodsBean.is_overdue)) {
                            overdueIds.add(goodsBean.id);
                            childMap.put("childName", goodsBean);
                            overdueChildList.add(childMap);
                        } else {
                            // In discount groups, only the first good is marked as the head, and
                            // every good takes the group's discount plan id and name.
                            if ("2".equals(sub_goods.type)) {
                                if (k == 0) {
                                    goodsBean.isHead = true;
                                }
                                goodsBean.discount_plans_id = sub_goods.discount_plans_id;
                                goodsBean.discount_plans_name = sub_goods.discount_plans_name;
                            } else if ("1".equals(sub_goods.type)) {
                                if (k == 0) {
                                    goodsBean.isHead = true;
                                }
                                goodsBean.id = sub_goods.id;
                                goodsBean.original_price = sub_goods.original_price;
                                goodsBean.package_price = sub_goods.package_price;
                                goodsBean.books_money_sum = sub_goods.books_money_sum;
                                goodsBean.discount_money = sub_goods.discount_money;
                                goodsBean.package_id = sub_goods.package_id;
                                goodsBean.is_overdue = sub_goods.is_overdue;
                                goodsBean.payment_price = sub_goods.payment_price;
                                goodsBean.package_name = sub_goods.package_name;
                            } else if ("3".equals(sub_goods.type)) {

                            } else if ("4".equals(sub_goods.type)) {

                            }
                            // Types "3", "4" and unknown types reach this point unchanged and are
                            // listed as ordinary children.
                            childMap.put("childName", goodsBean);
                            childList.add(childMap);
                        }
                    }
                }
                // A merchant whose goods have all expired gets no group of its own; its goods
                // appear only in the expired group.
                if (!childList.isEmpty()) {
                    groupData.add(groupMap);
                    childData.add(childList);
                }
            }
            // The expired group is always last and is identified by lessonName "1" on an otherwise
            // empty TimetableItem.
            if (!overdueChildList.isEmpty()) {
                TimetableItem title = new TimetableItem();
                title.lessonName = "1";//是否已过期
                Map<String, Object> groupMap = new HashMap<>();
                groupMap.put("parentName", title);
                groupData.add(groupMap);
                childData.add(overdueChildList);
            }
            // The lists are appended to, so they must have been replaced by clearCartData, which
            // refreshCartData calls before each load; otherwise groups from an earlier response
            // would repeat.
            cartAdapter.setData(groupData, childData);
            for (int i = 0; i < groupData.size(); i++) {
                swipe_target.expandGroup(i);
            }
        }

        // The count is posted even for a null response, so listeners elsewhere receive 0.
        EventBus.post(new CartCountEvent((cartCount)));

        isRequesting = false;
    }

    /**
     * Any successful cart edit, such as deleting selected or expired goods, leads to a full reload
     * instead of a local update.
     */
    @Override
    public void showEditShopCarState(EditShopCarStateResponse bean) {
        refreshCartData();
    }

    /**
     * Shows the error page with its retry action, which bindListeners wires to refreshCartData,
     * and hides every cart view.
     */
    @Override
    public void showShopCarEmpty() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        hideCartViews();
        isRequesting = false;
    }

    /**
     * 显示提交状态
     */

    @Override
    public void showSubmitState(String parentId, List<String> subGoodsId, String merchantId) {
        SubOrderActivity.start(this, parentId, subGoodsId, "1", merchantId);
    }

    /**
     * Each known error code selects a message built from the matching response list. Codes not
     * handled here show nothing.
     */
    @Override
    public void showOrderVerification(String errorCode, OrderVerificationResponse bean) {
        if ("API_GOODS_429".equals(errorCode)) {
            List<String> repeat_course = bean.result.repeat_course;
            // Each repeated course name is formatted through R.string.course_name and appended in
            // order, and the fixed sentence is added once at the end.
            StringBuilder sb = new StringBuilder();
            for (String strings : repeat_course) {
                sb.append(getString(R.string.course_name, strings));
            }
            sb.append("选择重复，请重新选择");
            showTipDialog(sb.toString());
        } else if ("API_GOODS_431".equals(errorCode)) {
            List<String> overdue_goods = bean.result.overdue_goods;
            StringBuilder sb = new StringBuilder();
            for (String strings : overdue_goods) {
                sb.append(getString(R.string.course_name, strings));
            }
            sb.append("已失效，暂不能报名，请重新选择");
            showTipDialog(sb.toString());
        } else if ("API_GOODS_430".equals(errorCode)) {//超限制
            showTipDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + bean.result.max_number + "门课程");
        } else if ("API_GOODS_436".equals(errorCode)) {//不同店
            showTipDialog("一个订单中有多个商家");
        }
    }


    /**
     * Does nothing while a load is running. When logged out it neither sets the flag nor starts a
     * load.
     */
    public void refreshCartData() {
        // A request that arrives while a load is running is dropped, not queued.
        if (!isRequesting) {
            if (UserSession.isLoggedIn()) {
                isRequesting = true;
                // The lists are cleared before the request, so showShopCarItems always builds on
                // empty lists. The last stored location goes with the user id.
                clearCartData();
                String lat = PrefsUtils.getLocationLat();
                String lng = PrefsUtils.getLocationLng();
                ((ShopCartPresenter) presenter).loadShopCart(UserSession.getId(), lat, lng);
            }
        }
    }

    /**
     * Unlike setCartContentVisible(false), this also hides the cart-is-empty layout, leaving only
     * the error page visible.
     */
    private void hideCartViews() {
        swipe_target.setVisibility(View.GONE);
        id_rl_cart_is_empty.setVisibility(View.GONE);
        id_rl_foot.setVisibility(View.GONE);
        tv_shop_car_edit.setVisibility(View.GONE);
    }

    /**
     * These are callbacks from the cart adapter. onSubmit receives the settle result, onInvalidDelete
     * the ids to delete, and onDeleteInvalidGoods triggers removal of expired goods.
     */
    private CourseTimetableView cartListener = new CourseTimetableView() {

        // The adapter decides when every item is checked; this only mirrors the result on the
        // footer checkbox.
        @Override
        public void onCheckAll(boolean checkedAll) {
            id_cb_select_all.setChecked(checkedAll);
        }

        //商家详情
        @Override
        public void onMerchantClick(String merchant_id) {
            MerchantDetailActivity.start(getHostActivity(), merchant_id);
        }

        // Expired goods in the selection block checkout with a dialog. Otherwise a single merchant
        // is verified directly, several merchants open a picker so one can be settled at a time,
        // and an empty selection shows a toast.
        @Override
        public void onSubmit(final List<SettleGroup> merchantIds, List<String> noPass) {
            // 提交逻辑
            if (!noPass.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (String strings : noPass) {
                    sb.append(getString(R.string.course_name, strings));
                }
                sb.append("已失效，暂不能报名，请重新选择");
                showTipDialog(sb.toString());
            } else {
                if (merchantIds.size() > 0) {
                    if (merchantIds.size() == 1) {
                        SettleGroup settleGroup = merchantIds.get(0);
                        // selectedIds keeps the goods ids of the single merchant being verified.
                        selectedIds = settleGroup.goodsIds;
                        ((ShopCartPresenter) presenter).loadOrderVerification(UserSession.getId(), selectedIds, settleGroup.merchantId);
                    } else {
                        // The picker adapter and style are created once. Later checkouts only
                        // replace its groups, and its submit verifies the chosen merchant's goods.
                        if (popupAdapter == null || popupContent == null) {
                            popupContent = new BottomPopupStyle();
                            popupAdapter = new TimetableCourseAdapter(getActivity(), new TimetableCourseAdapter.OnSubmitListener() {
                                @Override
                                public void onSubmit(int position) {
                                    ((ShopCartPresenter) presenter).loadOrderVerification(UserSession.getId(), popupAdapter.getItem(position).goodsIds, popupAdapter.getItem(position).merchantId);
                                }
                            });
                        }
                        popupAdapter.setGroups(merchantIds);
                        showPlanDialog(popupContent, Gravity.BOTTOM, popupAdapter, false);
                    }
                } else {
                    showToast("您还没有选择结算商品");
                }
            }
        }

        // The dialog is built only on the first call, so the style, gravity, adapter and expanded
        // flag passed on later calls are ignored. It keeps using the first adapter, which is the
        // same popupAdapter object.
        private void showPlanDialog(BasePopupStyle popupContent, int gravity, BaseAdapter adapter, boolean expanded) {
            if (dialog == null) {
                View view = View.inflate(getActivity(), R.layout.merchant_dialog_foot, null);

                dialog = CommonDialog.with(getActivity())
                        .setPopupStyle(popupContent)
                        .setFooter(view)
                        .setHeader(R.layout.merchant_dialog_head)
                        .setCancelable(false)
                        .setGravity(gravity)
                        .setAdapter(adapter)
                        .setOnItemClickListener(new DialogItemClickListener() {
                            @Override
                            public void onItemClick(CommonDialog commonDialog, Object item, View view, int position) {

                            }
                        })
                        .setExpanded(expanded)
                        .create();
                // The dialog cannot be cancelled, so this close view in the footer is the way out.
                view.findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        }

        // The adapter passes the selected goods ids; an empty list shows a toast instead of asking
        // the presenter.
        @Override
        public void onInvalidDelete(List<String> goodsId) {
            if (goodsId.isEmpty()) {
                showToast("请先选择删除的课程");
            } else {
                ((ShopCartPresenter) presenter).editShopCart(goodsId);
            }
        }

        @Override
        public void onCourseDetail(String class_id) {
            LessonDetailsActivity.start(getActivity(), class_id);
        }

        // The course id is passed to the search screen as its sort value.
        @Override
        public void onGoSelect(String course_id) {
            SearchFilter searchFilter = new SearchFilter.SearchFilterBuilder()
                    .setSortBy(course_id)
                    .setEnabled(true)
                    .buildFirstTab();
            SearchListActivity.start(ShoppingCartFragment.this, searchFilter);
        }

        // The adapter reports the selected count and an already formatted total, which are shown
        // in the footer.
        @Override
        public void onCalChildCount(int count, String s, double saveValue) {
            tv_course_select_count.setText(getString(R.string.course_select_count, count));
            id_tv_totalPrice.setText(getString(R.string.total, s));
        }

        @Override
        public void onDiscountClick(String discount_id) {
            WebClientActivity.start(getHostActivity(), "优惠规则", Constants.discountPlanUrl + discount_id, false);
        }

        // The merchant check state is used to show or hide the whole cart content.
        @Override
        public void checkMerchant(boolean isChecked) {
            setCartContentVisible(isChecked);
        }

        // Sends the ids collected by the last showShopCarItems, and does nothing when none were
        // expired.
        @Override
        public void onDeleteInvalidGoods() {
            if (!overdueIds.isEmpty()) {
                ((ShopCartPresenter) presenter).editShopCart(overdueIds);
            }
        }
    };

    /**
     * 更改编辑、正常模式UI界面切换
     */

    public void setEditMode(boolean edit) {
        // Edit mode hides the total and detail area and shows the delete area. INVISIBLE keeps the
        // space of the hidden footer row, while GONE frees it.
        if (edit) {
            tv_shop_car_edit.setText("完成");
            id_ll_normal_all_state.setVisibility(View.INVISIBLE);
            id_ll_editing_all_state.setVisibility(View.VISIBLE);
            id_rl_normal_all_state.setVisibility(View.GONE);
            tv_course_detail.setVisibility(View.GONE);
        } else {
            tv_shop_car_edit.setText("编辑");
            id_ll_normal_all_state.setVisibility(View.VISIBLE);
            id_ll_editing_all_state.setVisibility(View.INVISIBLE);
            id_rl_normal_all_state.setVisibility(View.VISIBLE);
            tv_course_detail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置购车内容是否可见（购车为空）
     */
    private void setCartContentVisible(boolean show) {

        // id_rl_foot is set twice with the same value in each branch; the second call changes
        // nothing.
        if (show) {
            swipe_target.setVisibility(View.VISIBLE);
            id_rl_cart_is_empty.setVisibility(View.GONE);
            id_rl_foot.setVisibility(View.VISIBLE);
            tv_shop_car_edit.setVisibility(View.VISIBLE);
            id_rl_foot.setVisibility(View.VISIBLE);
        } else {
            swipe_target.setVisibility(View.GONE);
            id_rl_cart_is_empty.setVisibility(View.VISIBLE);
            id_rl_foot.setVisibility(View.GONE);
            tv_shop_car_edit.setVisibility(View.GONE);
            id_rl_foot.setVisibility(View.GONE);
        }
    }

    /**
     * Kept as a field so that the last single-merchant selection stays available after the
     * verification request.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Resets the visible totals to zero to match the emptied lists. The lists themselves reach the
     * adapter again through setData in showShopCarItems.
     */
    public void clearCartData() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        groupData = new ArrayList<>();
        childData = new ArrayList<>();
        cartAdapter.notifyDataSetChanged();
        id_cb_select_all.setChecked(false);
        // The count is passed as the string "0" while the adapter callback passes an int, so
        // R.string.course_select_count must accept both.
        tv_course_select_count.setText(getString(R.string.course_select_count, "0"));
        id_tv_totalPrice.setText(getString(R.string.total, "0.00"));
    }


    /**
     * The adapter starts with the current, empty lists; the item click listener does nothing, so
     * clicks are handled through the adapter's callback.
     */
    public void initAdapter() {
        cartAdapter = new ShopCarAdapter(getActivity(), groupData, childData);
        swipe_target.setAdapter(cartAdapter);
        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * 更新背景，按钮和购物车数据显示与否
     */
    private void updateLoginState() {
        if (UserSession.isLoggedIn()) {
            rl_unlogin.setVisibility(View.GONE);
        } else {
            tv_shop_car_edit.setVisibility(View.GONE);
            rl_unlogin.setVisibility(View.VISIBLE);
            id_rl_foot.setVisibility(View.GONE);
            id_rl_cart_is_empty.setVisibility(View.GONE);
            swipe_target.setVisibility(View.GONE);
            emptyPage.setVisibility(View.GONE);
        }
    }


    /**
     * Before the view exists this only records the flag, and onResume uses it. Afterwards the
     * whole root view is hidden while the fragment is not visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            // Returning to view while logged in reloads the cart; the isRequesting guard drops
            // this if onResume already started a load.
            if (isVisibleToUser && UserSession.isLoggedIn()) {
                updateLoginState();
                refreshCartData();
            }
        }
    }

    /**
     * Single-button dialog that can only be closed with its confirm button; the confirm button
     * dismisses it and the other callbacks do nothing.
     */
    public void showTipDialog(String tip) {
        new SimpleTipDialog.Builder().setContext(getHostActivity()).setMessage(tip).setTitle("提示").setConfirmResId(R.string.iknow)
                .setSingleButton(true).setCancelableOnTouchOutside(false).setListener(new SimpleTipDialog.ButtonListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }

            @Override
            public void onConfirm(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        }).create().show();
    }

    /**
     * Refreshes only when this fragment is the visible page and the user is logged in, for example
     * after returning from the login screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateLoginState();
        if (isVisibleToUser && UserSession.isLoggedIn()) {
            refreshCartData();
        }
    }

    @Override
    public void onAction() {
        if (statusBarPlaceHolder != null) {
            statusBarPlaceHolder.setBackgroundColor(Constants.primaryColor);
        }
    }
}
