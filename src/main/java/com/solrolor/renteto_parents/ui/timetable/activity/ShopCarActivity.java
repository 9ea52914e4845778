/*
 * Shows the logged-in user's course cart, grouped by merchant in an expandable list, and handles
 * selecting, settling, deleting and editing through a ShopCartPresenter. A load starts on every
 * resume, on pull-to-refresh and on the empty page's retry: loadCart clears the screen and asks
 * the presenter for the cart, and the reply arrives in showShopCarItems, which flattens merchants,
 * bundles and courses into parentItems and childItems for ShopCarAdapter. The adapter reports
 * totals, select-all state, settle and delete requests through viewCallback, which calls the
 * presenter for order verification or cart edits. Results come back through the ShopCarView
 * methods, and any successful edit triggers a full reload.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.renteto.parents.common.util.ActivityLauncher.Navigator;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.model.event.CartCountEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantDetailActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.timetable.adapter.ShopCarAdapter;
import com.solrolor.renteto_parents.ui.timetable.callback.CourseTimetableView;
import com.solrolor.renteto_parents.ui.timetable.entity.SettleGroup;
import com.solrolor.renteto_parents.ui.timetable.model.TimetableItem;
import com.solrolor.renteto_parents.ui.timetable.checkout.ShopCartPresenter;
import com.solrolor.renteto_parents.ui.timetable.view.ShopCarView;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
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
 * Fields marked with Bind are filled by ShopCarActivity$$ViewBinder, which assigns them directly
 * and so needs them non-private.
 */
public class ShopCarActivity extends BaseMvpActivity implements ShopCarView {
    @Bind(R.id.swipe_target)
    ExpandableListView swipe_target;
    @Bind(R.id.tv_shop_car_edit)
    TextView tv_shop_car_edit;
    @Bind(R.id.id_cb_select_all)
    CheckBox id_cb_select_all;
    @Bind(R.id.id_tv_delete_all)
    TextView id_tv_delete_all;
    @Bind(R.id.id_ll_normal_all_state)
    LinearLayout id_ll_normal_all_state;
    @Bind(R.id.id_ll_editing_all_state)
    LinearLayout id_ll_editing_all_state;
    @Bind(R.id.id_tv_totalCount_jiesuan)
    TextView id_tv_totalCount_jiesuan;
    @Bind(R.id.id_tv_totalPrice)
    TextView id_tv_totalPrice;
    @Bind(R.id.id_rl_foot)
    RelativeLayout id_rl_foot;
    @Bind(R.id.id_rl_cart_is_empty)
    RelativeLayout id_rl_cart_is_empty;
    @Bind(R.id.id_rl_normal_all_state)
    RelativeLayout id_rl_normal_all_state;
    @Bind(R.id.tv_course_select_count)
    TextView tv_course_select_count;
    @Bind(R.id.tv_course_detail)
    TextView tv_course_detail;
    @Bind(R.id.tv_go_select)
    TextView tv_go_select;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    private boolean editMode = false;
    /**
     * One map per list group, holding a TimetableItem under "parentName"; childItems holds, at the
     * same index, that group's course maps under "childName", so both lists must keep the same
     * length and order.
     */
    List<Map<String, Object>> parentItems = new ArrayList<>();
    List<List<Map<String, Object>>> childItems = new ArrayList<>();
    private ShopCarAdapter cartAdapter;
    /**
     * Rebuilt on every non-null cart reply in showShopCarItems, and holds no list before the first
     * one.
     */
    private List<String> expiredCourseIds;
    /**
     * Goods ids of the single group last sent for order verification from onSubmit.
     */
    private List<String> selectedCourseIds = new ArrayList<>();
    /**
     * Created once in showGroupDialog and then shown again on later submits; resetCart dismisses
     * it on each reload.
     */
    private CommonDialog checkoutDialog;
    /**
     * Created together with popupStyle the first time several groups are submitted, and reused
     * afterwards.
     */
    private TimetableCourseAdapter courseGroupAdapter;
    private BasePopupStyle popupStyle;

    /**
     * Opens the cart directly only when a user is logged in; otherwise it opens login with this
     * class as the target.
     */
    public static void start(Activity activity, SearchFilter filter) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, ShopCarActivity.class);
            Navigator.startActivity(activity, intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.activityClass = ShopCarActivity.class;
            LoginActivity.start(activity, target);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Every cast of presenter in this class expects a ShopCartPresenter, so an override must return
     * one or a subclass.
     */
    protected ShopCartPresenter newPresenter() {
        return new ShopCartPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car;
    }

    @Override
    protected void initViews() {
        initAdapter();
        setListeners();
    }

    public void setListeners() {
        cartAdapter.setCallback(viewCallback);
        // The refresh spinner is stopped at once instead of waiting for the reply; loadCart then
        // resets the screen and requests the cart.
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                stl_load_more.setRefreshing(false);
                loadCart();
            }
        });
        // The retry on the empty or error page runs the same reload as a pull-to-refresh.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                loadCart();
            }
        });
    }

    /**
     * Used when the server reports an empty cart so that only emptyPage remains; unlike
     * setCartVisible(false), it also hides the empty-cart panel.
     */
    private void hideAllViews() {
        swipe_target.setVisibility(View.GONE);
        id_rl_cart_is_empty.setVisibility(View.GONE);
        id_rl_foot.setVisibility(View.GONE);
        tv_shop_car_edit.setVisibility(View.GONE);
    }


    /**
     * true shows the list, footer and edit button and hides the empty-cart panel; false does the
     * exact reverse.
     */
    private void setCartVisible(boolean visible) {
        if (visible) {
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
     * Receives the adapter's events once setListeners has registered it, and turns them into
     * presenter calls, dialogs or navigation.
     */
    private CourseTimetableView viewCallback = new CourseTimetableView() {

        @Override
        public void onSubmit(List<SettleGroup> groupIds, List<String> merchantNames) {
            if (!merchantNames.isEmpty()) {
                // Each name is formatted with the course_name string and appended in order, then
                // the fixed suffix is added; for example, names A and B give format(A) + format(B)
                // + suffix.
                StringBuilder builder = new StringBuilder();
                for (String merchantName : merchantNames) {
                    builder.append(getString(R.string.course_name, merchantName));
                }
                builder.append("已失效，暂不能报名，请重新选择");
                showMessageDialog(builder.toString());
            } else if (groupIds.size() > 0) {
                if (groupIds.size() == 1) {
                    SettleGroup settleGroup = groupIds.get(0);
                    // Only this single-group path stores the ids; the picker path below sends the
                    // chosen group's ids without storing them.
                    selectedCourseIds = settleGroup.goodsIds;
                    ((ShopCartPresenter) presenter).loadOrderVerification(UserSession.getId(), selectedCourseIds, settleGroup.merchantId);
                } else {
                    //弹出选择课程单
                    if (courseGroupAdapter == null || popupStyle == null) {
                        // Both objects are built once; the listener reads the tapped position from
                        // the adapter at click time, so it sees whatever groups the latest
                        // setGroups supplied.
                        popupStyle = new BottomPopupStyle();
                        courseGroupAdapter = new TimetableCourseAdapter(getActivity(), new TimetableCourseAdapter.OnSubmitListener() {
                            @Override
                            public void onSubmit(int position) {
                                ((ShopCartPresenter) presenter).loadOrderVerification(UserSession.getId(), courseGroupAdapter.getItem(position).goodsIds, courseGroupAdapter.getItem(position).merchantId);
                            }
                        });
                    }
                    // The groups are replaced on every submit, so the reused dialog always lists
                    // the current selection.
                    courseGroupAdapter.setGroups(groupIds);
                    showGroupDialog(popupStyle, Gravity.BOTTOM, courseGroupAdapter, false);
                }
            } else {
                showToast("您还没有选择结算商品");
            }
        }

        // The dialog is built only on the first call; later calls ignore their arguments and
        // re-show the existing dialog, which keeps the adapter, style and gravity from that first
        // call.
        private void showGroupDialog(BasePopupStyle popupStyle, int gravity, BaseAdapter courseGroupAdapter, boolean expanded) {
            if (checkoutDialog == null) {
                View footView = View.inflate(getActivity(), R.layout.merchant_dialog_foot, null);
                checkoutDialog = CommonDialog.with(getActivity())
                        .setPopupStyle(popupStyle)
                        .setFooter(footView)
                        .setHeader(R.layout.merchant_dialog_head)
                        .setCancelable(false)
                        .setGravity(gravity)
                        .setAdapter(courseGroupAdapter)
                        .setOnItemClickListener(new DialogItemClickListener() {
                            @Override
                            public void onItemClick(CommonDialog dialog, Object item, View view, int postion) {

                            }
                        })
                        .setExpanded(expanded)
                        .create();
                // The dialog is set not cancelable, so this footer button, or resetCart on a
                // reload, is what closes it.
                footView.findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkoutDialog.dismiss();
                    }
                });
            }
            checkoutDialog.show();
        }

        @Override
        public void onCheckAll(boolean checkedAll) {
            id_cb_select_all.setChecked(checkedAll);
        }

        @Override
        public void onMerchantClick(String merchantId) {
            MerchantDetailActivity.start(getHostActivity(), merchantId);
        }

        @Override
        public void onInvalidDelete(List<String> ids) {
            if (ids.isEmpty()) {
                showToast("请先选择删除的课程");
            } else {
                ((ShopCartPresenter) presenter).editShopCart(ids);
            }
        }

        @Override
        public void onCourseDetail(String courseId) {
            LessonDetailsActivity.start(ShopCarActivity.this.getActivity(), courseId);
        }


        @Override
        public void onGoSelect(String type) {
            SearchFilter filter = new SearchFilter.SearchFilterBuilder().setSortBy(type).setEnabled(true).buildFirstTab();
            SearchListActivity.start(ShopCarActivity.this, filter);
        }

        @Override
        public void onCalChildCount(int count, String totalMoney, double totalMoneyDou) {
            tv_course_select_count.setText(getString(R.string.course_select_count, Integer.valueOf(count)));
            id_tv_totalPrice.setText(getString(R.string.total, totalMoney));
        }

        @Override
        public void onDiscountClick(String courseId) {
            // The rules page URL is Constants.discountPlanUrl with the course id appended directly
            // to it.
            WebClientActivity.start(getHostActivity(), "优惠规则", Constants.discountPlanUrl + courseId, false);
        }

        @Override
        public void checkMerchant(boolean isChecked) {
            setCartVisible(isChecked);
        }

        @Override
        public void onDeleteInvalidGoods() {
            if (!expiredCourseIds.isEmpty()) {
                ((ShopCartPresenter) presenter).editShopCart(expiredCourseIds);
            }
        }
    };

    /**
     * Does nothing when logged out; the screen is cleared first so old rows, totals and the group
     * dialog do not remain while the request runs, and the saved location is sent along with the
     * user id.
     */
    public void loadCart() {
        if (UserSession.isLoggedIn()) {
            resetCart();
            String lat = PrefsUtils.getLocationLat();
            String lng = PrefsUtils.getLocationLng();
            ((ShopCartPresenter) presenter).loadShopCart(UserSession.getId(), lat, lng);
        }
    }

    /**
     * The fields get fresh empty lists before notifyDataSetChanged, and the footer shows a count
     * of "0" and a total of "0.00" until the reply arrives.
     */
    public void resetCart() {
        if (checkoutDialog != null && checkoutDialog.isShowing()) {
            checkoutDialog.dismiss();
        }
        parentItems = new ArrayList<>();
        childItems = new ArrayList<>();
        cartAdapter.notifyDataSetChanged();
        id_cb_select_all.setChecked(false);
        tv_course_select_count.setText(getString(R.string.course_select_count, "0"));
        id_tv_totalPrice.setText(getString(R.string.total, "0.00"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCart();
    }


    /**
     * The adapter starts with the initial empty lists; showShopCarItems later passes each newly
     * built pair of lists in through setData.
     */
    public void initAdapter() {
        cartAdapter = new ShopCarAdapter(this, parentItems, childItems);
        swipe_target.setAdapter(cartAdapter);

        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });
    }

    @OnClick({R.id.tv_shop_car_edit, R.id.tv_go_select, R.id.id_cb_select_all, R.id.id_tv_totalCount_jiesuan, R.id.id_tv_delete_all})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_car_edit:
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if ("编辑".equals(textView.getText())) {
                        cartAdapter.setEditState(true);
                        setEditMode(true);
                    } else {
                        cartAdapter.setEditState(false);
                        setEditMode(false);
                    }
                }
                break;
            case R.id.tv_go_select:
                SearchFilter tabInfo = new SearchFilter.SearchFilterBuilder().setSortBy("").setEnabled(true).buildFirstTab();
                SearchListActivity.start(ShopCarActivity.this, tabInfo);
                break;
            case R.id.id_cb_select_all:
                if (view instanceof CheckBox) {
                    CheckBox cb_select_all = (CheckBox) view;
                    // A CheckBox has already toggled by the time its click listener runs, so
                    // isChecked is the new state to apply to all items.
                    cartAdapter.selectAll(cb_select_all.isChecked());
                }
                break;
            case R.id.id_tv_totalCount_jiesuan:
                cartAdapter.settle();
                break;
            case R.id.id_tv_delete_all:
                cartAdapter.deleteSelected();
                break;
        }
    }

    /**
     * INVISIBLE keeps a row's space in the layout while GONE removes it, so the two footer rows
     * swap places without the footer changing size.
     */
    public void setEditMode(boolean isEditing) {
        if (isEditing) {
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

    @Override
    public void showEditShopCarState(EditShopCarStateResponse response) {
        loadCart();
    }

    @Override
    public void showShopCarEmpty() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        hideAllViews();
    }

    @Override
    public void showShopCarItems(List<ShopCarDetailResponse.ResultBean> shopCarItems) {
        emptyPage.setVisibility(View.GONE);
        id_rl_foot.setVisibility(View.VISIBLE);
        cartAdapter.setEditState(false);
        setEditMode(false);
        // Counts every course, valid or overdue; for example, one merchant with bundles of 2 and 1
        // courses gives 3. It stays 0 for a null list.
        int totalCount = 0;
        if (shopCarItems == null) {
            setCartVisible(false);
        } else {
            setCartVisible(true);
            this.expiredCourseIds = new ArrayList<>();
            parentItems = new ArrayList<>();
            childItems = new ArrayList<>();
            List<Map<String, Object>> invalidChilds = new ArrayList<>();
            for (int i = 0; i < shopCarItems.size(); i++) {
                TimetableItem parent = new TimetableItem();
                ShopCarDetailResponse.ResultBean shopItem = shopCarItems.get(i);
                Map<String, Object> parentMap = new HashMap<>();
                // The merchant id and name are kept in the group's TimetableItem under openDate,
                // title and classTime.
                parent.openDate = shopItem.merchant_id;
                parent.setTitle(shopItem.merchant_name);
                parent.classTime = shopItem.merchant_name;
                parentMap.put("parentName", parent);
                List<Map<String, Object>> temChilds = new ArrayList<>();
                // Each merchant holds bundles in sub_goods, and each bundle holds its own courses
                // in its own sub_goods, hence the two nested loops.
                for (int j = 0; j < shopItem.sub_goods.size(); j++) {
                    ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean merchant = shopItem.sub_goods.get(j);
                    for (int k = 0; k < merchant.sub_goods.size(); k++) {
                        totalCount++;
                        Map<String, Object> childMap = new HashMap<>();
                        ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean child = merchant.sub_goods.get(k);
                        // Overdue courses skip the bundle handling below and keep their own
                        // fields, so the extra group shows them as the server sent them.
                        if ("1".equals(child.is_overdue)) {//过期课程
                            expiredCourseIds.add(child.id);
                            childMap.put("childName", child);
                            invalidChilds.add(childMap);

                        } else {
                            // In type "2" bundles every course takes the bundle's discount plan;
                            // in type "1" the bundle's id, prices, package fields and overdue flag
                            // overwrite the course's own, so each of its courses carries the
                            // bundle id. In both types the course at k == 0 is marked isHead,
                            // while other types leave courses unchanged.
                            if ("2".equals(merchant.type)) {
                                if (k == 0) {//每个组子节点的第一个表示需要渲染标签
                                    child.isHead = true;
                                }
                                child.discount_plans_id = merchant.discount_plans_id;
                                child.discount_plans_name = merchant.discount_plans_name;
                            } else if ("1".equals(merchant.type)) {
                                if (k == 0) {//每个组子节点的第一个表示需要渲染标签
                                    child.isHead = true;
                                }
                                child.id = merchant.id;
                                child.original_price = merchant.original_price;
                                child.package_price = merchant.package_price;
                                child.books_money_sum = merchant.books_money_sum;
                                child.discount_money = merchant.discount_money;
                                child.package_id = merchant.package_id;
                                child.is_overdue = merchant.is_overdue;
                                child.payment_price = merchant.payment_price;
                                child.package_name = merchant.package_name;
                            } else if ("3".equals(merchant.type)) {
                            } else if ("4".equals(merchant.type)) {
                            }
                            childMap.put("childName", child);
                            temChilds.add(childMap);
                        }

                    }
                }
                // A merchant whose courses are all overdue therefore gets no group of its own.
                if (!temChilds.isEmpty()) {//如果儿子节点有数据才加入数据集
                    parentItems.add(parentMap);// 先一级目录，再二级目录
                    childItems.add(temChilds);// 每个二级目录下的内容
                }
            }
            if (!invalidChilds.isEmpty()) {
                // The overdue group's TimetableItem is told apart by lessonName "1" and carries no
                // merchant id or name.
                TimetableItem courseProduct = new TimetableItem();
                courseProduct.lessonName = "1";
                Map<String, Object> invalidParentMap = new HashMap<>();
                invalidParentMap.put("parentName", courseProduct);
                parentItems.add(invalidParentMap);
                childItems.add(invalidChilds);
            }
            cartAdapter.setData(parentItems, childItems);
            int groupCount = parentItems.size();

            // Every group is expanded after setData, so all courses are visible without tapping a
            // header.
            for (int i = 0; i < groupCount; i++) {
                swipe_target.expandGroup(i);// expand the parent
            }
        }
        // Posted in both branches, so listeners also get a count of 0 when the reply is null.
        EventBus.post(new CartCountEvent(totalCount));

    }

    @Override
    public void showSubmitState(String parentId, List<String> goodsIds, String merchantId) {
        SubOrderActivity.start(this, parentId, goodsIds, "1", merchantId);
    }

    @Override
    public void showOrderVerification(String errorStatus, OrderVerificationResponse result) {
        if ("API_GOODS_429".equals(errorStatus)) {//重复报名
            List<String> repeatCourse = result.result.repeat_course;
            StringBuilder builder = new StringBuilder();
            for (String courseName : repeatCourse) {
                builder.append(getString(R.string.course_name, courseName));
            }
            builder.append("选择重复，请重新选择");
            showMessageDialog(builder.toString());
        } else if ("API_GOODS_431".equals(errorStatus)) {//商品失效
            List<String> overdueGoods = result.result.overdue_goods;
            StringBuilder builder = new StringBuilder();
            for (String courseName : overdueGoods) {
                builder.append(getString(R.string.course_name, courseName));
            }
            builder.append("已失效，暂不能报名，请重新选择");
            showMessageDialog(builder.toString());
        } else if ("API_GOODS_430".equals(errorStatus)) {//报课数量超过限制数量
            showMessageDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + result.result.max_number + "门课程");
        } else if ("API_GOODS_436".equals(errorStatus)) {//多个商户报名
            showMessageDialog("一个订单中有多个商家");
        }
    }


    /**
     * A single-button tip dialog that an outside tap does not close; its confirm button dismisses
     * it.
     */
    public void showMessageDialog(String message) {
        new SimpleTipDialog.Builder()
                .setContext(getHostActivity())
                .setMessage(message)
                .setTitle("提示")
                .setConfirmText("我知道了")
                .setSingleButton(true)
                .setCancelableOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }

                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }

                })
                .create().show();
    }


    @Override
    public String getPageName() {
        return "ShopCarActivity";
    }

    /**
     * Returns this activity, so anonymous classes inside it can reach it; a plain this there would
     * be the anonymous object.
     */
    public Activity getActivity() {
        return this;
    }

}
