/*
 * Runs the order confirmation screen: it loads the parent's children, selects the first, then asks
 * the ConfirmOrderPresenter for coupons and order lines, whose replies arrive through the
 * OrderSubmitView callbacks. showSubOrders flattens the lines into subGoods, a list of typed rows
 * whose first row describes the child and whose last row holds the order totals. Child and coupon
 * choices made on other screens come back through onActivityResult and edit those rows and
 * totalPrice in place. submitOrder turns the selectable rows into one delimited string and sends
 * it, and error codes in the reply become dialogs, two of which resubmit with another pay type.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.CouponResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.event.AppEventBus;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.util.AmountUtils;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.model.event.CartCountEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpStatusActivity;
import com.solrolor.renteto_parents.ui.mine.activity.CouponUseSelectActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyChildrenActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyOrdersActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.ConfirmOrderPresenter;
import com.solrolor.renteto_parents.ui.mine.view.OrderSubmitView;
import com.solrolor.renteto_parents.ui.timetable.adapter.SubOrderAdapter;
import com.solrolor.renteto_parents.ui.timetable.callback.CartResultView;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @desc 下单界面
 */
public class SubOrderActivity extends BaseMvpStatusActivity implements OrderSubmitView {
    /**
     * These four fields are assigned by SubOrderActivity$$ViewBinder from the same package, so
     * they must not be made private.
     */
    @Bind(R.id.rcv_sub_order)
    RecyclerView rcv_sub_order;
    @Bind(R.id.tv_sub_order)
    TextView tv_sub_order;
    @Bind(R.id.tv_real_cost)
    TextView tv_real_cost;
    @Bind(R.id.ll_sub_order_bottom)
    RelativeLayout ll_sub_order_bottom;
    /**
     * Parent id from the launching intent, sent when loading order lines; submitOrder sends the
     * session id instead.
     */
    private String parentId;
    private String merchantId;

    /**
     * Cart ids from the SHOPCARIDS extra, sent with every order-lines request.
     */
    private List<String> shopCartIds;//购物车ids
    /**
     * Refilled in showSubOrders: package ids for package groups, otherwise goods ids, picked
     * according to subOrderType.
     */
    private List<String> goodsIds = new ArrayList<>();//商品ids
    /**
     * Replaced by showCouponResult only when its reply is non-empty; the coupon branch of
     * onActivityResult toggles each entry's isUsed flag.
     */
    public List<CouponResponse.ResultBean.DataBean> coupons = new ArrayList<>();//可用优惠券
    /**
     * Flattened adapter rows. Once showSubOrders has succeeded, index 0 is the child header and
     * the last index is the totals footer.
     */
    public List<SubOrderListResponse.ResultBean.DataBean.SubGoodsBean> subGoods = new ArrayList<>();//商品明细
    /**
     * Null until a child is loaded or picked; submitOrder refuses to send without it.
     */
    private StudentsResponse.Student selectedChild;//已选定的孩子
    private SubOrderAdapter adapter;//适配器
    /**
     * Amount to pay. It starts at the server's order_actual_price and is adjusted locally as
     * coupons are applied or removed.
     */
    private double totalPrice;//总价
    /**
     * When equal to "2", rows are identified by package_id or goods_id instead of by row id or
     * cart id.
     */
    private String subOrderType;//下单类型

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The extra keys here must match those read in initIntent. The cart id list is cast to
     * Serializable, so it must be a serializable list such as ArrayList.
     */
    public static void start(Activity activity, String parentId, List<String> shopCartIds, String subOrderType, String merchantId) {
        Intent intent = new Intent(activity, SubOrderActivity.class);
        intent.putExtra("subOrderType", subOrderType);
        intent.putExtra("MERCHANT_ID", merchantId);
        intent.putExtra("parentID", parentId);
        intent.putExtra("SHOPCARIDS", (Serializable) shopCartIds);
        ActivityLauncher.INSTANCE.startActivity(activity, intent);
    }

    /**
     * Same as the Activity overload, but launched through the fragment.
     */
    public static void start(Fragment fragment, String parentId, List<String> shopCartIds, String subOrderType, String merchantId) {
        Intent intent = new Intent(fragment.getActivity(), SubOrderActivity.class);
        intent.putExtra("subOrderType", subOrderType);
        intent.putExtra("MERCHANT_ID", merchantId);
        intent.putExtra("parentID", parentId);
        intent.putExtra("SHOPCARIDS", (Serializable) shopCartIds);
        ActivityLauncher.INSTANCE.startActivity(fragment, intent);
    }

    /**
     * initIntent must run first because it creates the adapter that bindListeners attaches its
     * listeners to.
     */
    @Override
    protected void initData() {
        initIntent();
        bindListeners();
    }

    /**
     * Wires the submit button and the adapter's header and coupon callbacks. Button clicks pass
     * through RxUtils' throttle transformer before submitting.
     */
    public void bindListeners() {
        //提交报名
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tv_sub_order).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Pay type "1" is the normal submission; the dialogs further down resend with "2"
                // or "3".
                submitOrder("1");
            }
        }));
        //添加孩子
        adapter.setHeadClickListener(new SubOrderAdapter.HeadClickListener() {
            @Override
            public void onHeadClick() {
                // Opens child selection with the current child; onActivityResult treats result
                // code 34 as a returned child.
                MyChildrenActivity.startForSelection(getActivityContext(), merchantId, true, selectedChild);
            }
        });
        //使用、更换优惠
        adapter.setCouponListener(new CartResultView() {
            @Override
            public void showCartResult(int position, String payAmount, String selectCouponId) {//打开优惠券使用页面
                // Hands over the coupon list, the row's pay amount, its current coupon id and its
                // position; onActivityResult reads the answer under request code 41.
                CouponUseSelectActivity.start(getActivityContext(), coupons, payAmount, selectCouponId, position);
            }
        });
    }

    @Override
    protected void initViews() {
        setToolbarTitle("提交订单");
    }

    @Override
    protected void onRetry() {
        // A retry restarts the whole chain from the student list.
        requestSubOrderList();
    }

    /**
     * 请求优惠券列表
     */
    public void requestCoupons() {
        ((ConfirmOrderPresenter) presenter).loadCoupons(UserSession.getId(), "2", merchantId);
    }

    /**
     * 外部调整以后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //报名人
        if (34 == resultCode) {
            // The result code is checked before the request code, so any screen returning 34 is
            // handled as a child choice.
            StudentsResponse.Student selectedChild = (StudentsResponse.Student) data.getExtras().get("SELECTED_CHILD");
            if (selectedChild != null) {
                this.selectedChild = selectedChild;
                //修改subGoods中孩子相关的属性
                subGoods.get(0).birthday = this.selectedChild.birthday;
                subGoods.get(0).relation = this.selectedChild.relation;
                subGoods.get(0).child_name = this.selectedChild.name;
                subGoods.get(0).is_default = this.selectedChild.is_default;
                subGoods.get(0).avatar = this.selectedChild.avatar;
                subGoods.get(0).child_id = this.selectedChild.id;
                subGoods.get(0).sex = this.selectedChild.sex;
                //更换
                requestCoupons();
                requestOrderInfo();
            }
        } else if (41 == requestCode) {
            // Without data or loaded coupons there is nothing to apply, because selectIndex
            // indexes into coupons.
            if (data == null || coupons.isEmpty())
                return;
            // orderIndex is read as a subGoods row index and selectIndex as an index into coupons.
            int orderIndex = (int) data.getExtras().get("ORDERINDEX");
            int selectIndex = (int) data.getExtras().get("SELECTINDEX");
            boolean userCoupon = data.getExtras().getBoolean("USECOUPON");
            String oldSelectCouponId = data.getExtras().getString("OLD_SELECT_COUPONID");
            if (userCoupon) {
                // Applying a coupon: the row records the coupon's id and the coupon is marked
                // used.
                subGoods.get(orderIndex).coupon_id = coupons.get(selectIndex).id;//赋值couponid
                coupons.get(selectIndex).isUsed = true;
                //用的优惠券金额大于等于支付金额 使用支付金额
                if (AmountUtils.toDouble(coupons.get(selectIndex).money) >= AmountUtils.toDouble(subGoods.get(orderIndex).pay_amount)) {
                    // The row's previous coupon_value is added back before the new reduction,
                    // which is capped at the row's pay_amount. Example: actual 100, old coupon 0,
                    // pay 30 and coupon money 50 give 100 + 0 - 30 = 70.
                    totalPrice = AmountUtils.toDouble(subGoods.get(subGoods.size() - 1).order_actual_price) + subGoods.get(orderIndex).coupon_value - AmountUtils.toDouble(subGoods.get(orderIndex).pay_amount);
                    // The footer's discount moves by the same amount as the total, in the opposite
                    // direction.
                    subGoods.get(subGoods.size() - 1).order_discount_price = "" + (AmountUtils.toDouble(subGoods.get(subGoods.size() - 1).order_discount_price)
                            - subGoods.get(orderIndex).coupon_value + AmountUtils.toDouble(subGoods.get(orderIndex).pay_amount));
                    // coupon_value holds the amount actually deducted, so removing or replacing
                    // this coupon later adds back exactly that much.
                    subGoods.get(orderIndex).coupon_value = AmountUtils.toDouble(subGoods.get(orderIndex).pay_amount);

                } else {//使用优惠券金额小于支付金额
                    // The coupon money is below the pay amount, so all of it is deducted. Example:
                    // actual 100, old coupon 0 and money 20 give 80.
                    totalPrice = AmountUtils.toDouble(subGoods.get(subGoods.size() - 1).order_actual_price) + subGoods.get(orderIndex).coupon_value - AmountUtils.toDouble(coupons.get(selectIndex).money);
                    subGoods.get(subGoods.size() - 1).order_discount_price = "" + (AmountUtils.toDouble(subGoods.get(subGoods.size() - 1).order_discount_price)
                            - subGoods.get(orderIndex).coupon_value + AmountUtils.toDouble(coupons.get(selectIndex).money));
                    subGoods.get(orderIndex).coupon_value = AmountUtils.toDouble(coupons.get(selectIndex).money);

                }
                // Clamped so the shown total never goes below zero.
                if (totalPrice < 0) {
                    totalPrice = 0;
                }
                // The display value is the coupon's face money, even when coupon_value was capped
                // lower.
                subGoods.get(orderIndex).couponValueDisPlay = AmountUtils.toDouble(coupons.get(selectIndex).money);
                //coupons中之前使用的调整为未使用
                for (CouponResponse.ResultBean.DataBean coupon : coupons) {
                    // Frees the previously chosen coupon unless it is the one just picked; only
                    // the first coupon with that id is reset.
                    if (coupon.id.equals(oldSelectCouponId) && coupon != coupons.get(selectIndex)) {
                        coupon.isUsed = false;
                        break;
                    }
                }
                //更新数据
                subGoods.get(subGoods.size() - 1).order_actual_price = AmountUtils.format("" + totalPrice, AmountUtils.DateFormatPattern.BIT_2);
                adapter.notifyItemChanged(orderIndex);
                adapter.notifyItemChanged(subGoods.size() - 1);
                tv_real_cost.setText(getString(R.string.mall_cost, AmountUtils.format("" + totalPrice, AmountUtils.DateFormatPattern.BIT_2)));
            } else {
                //原先使用优惠券来着 优惠劵抵消大于商品支付
                if (subGoods.get(orderIndex).coupon_value > 0) {
                    // Removing a coupon adds back the amount deducted earlier. A capped coupon
                    // adds back pay_amount (70 + 30 = 100); otherwise it adds back coupon_value
                    // (80 + 20 = 100).
                    if (subGoods.get(orderIndex).coupon_value >= AmountUtils.toDouble(subGoods.get(orderIndex).pay_amount)) {
                        double oldActualPrice = AmountUtils.toDouble(subGoods.get(subGoods.size() - 1).order_actual_price);
                        totalPrice = oldActualPrice + AmountUtils.toDouble(subGoods.get(orderIndex).pay_amount);//实际支付
                        subGoods.get(subGoods.size() - 1).order_discount_price = "" + (AmountUtils.toDouble(subGoods.get(subGoods.size() - 1).order_discount_price)
                                - AmountUtils.toDouble(subGoods.get(orderIndex).pay_amount));

                    } else {//优惠劵抵消小于商品支付
                        double oldActualPrice = AmountUtils.toDouble(subGoods.get(subGoods.size() - 1).order_actual_price);
                        totalPrice = oldActualPrice + subGoods.get(orderIndex).coupon_value;//实际支付
                        subGoods.get(subGoods.size() - 1).order_discount_price = "" + (AmountUtils.toDouble(subGoods.get(subGoods.size() - 1).order_discount_price)
                                - subGoods.get(orderIndex).coupon_value);

                    }
                    if (totalPrice < 0) {
                        totalPrice = 0;
                    }
                    subGoods.get(subGoods.size() - 1).order_actual_price = AmountUtils.format("" + totalPrice, AmountUtils.DateFormatPattern.BIT_2);
                    adapter.notifyItemChanged(orderIndex);
                    adapter.notifyItemChanged(subGoods.size() - 1);
                    tv_real_cost.setText(getString(R.string.mall_cost, AmountUtils.format("" + totalPrice, AmountUtils.DateFormatPattern.BIT_2)));
                }
                // The row's coupon fields are cleared even when no coupon value was recorded.
                subGoods.get(orderIndex).coupon_id = "";
                subGoods.get(orderIndex).couponValueDisPlay = 0;
                subGoods.get(orderIndex).coupon_value = 0;
                //coupons中所选的调整为未使用
                coupons.get(selectIndex).isUsed = false;
            }
        }
    }

    /**
     * 解析界面传值
     */
    @SuppressWarnings("unchecked")
    public void initIntent() {
        // These extras must use the keys written by start.
        subOrderType = getIntent().getStringExtra("subOrderType");
        parentId = getIntent().getStringExtra("parentID");
        merchantId = getIntent().getStringExtra("MERCHANT_ID");
        shopCartIds = (List<String>) getIntent().getSerializableExtra("SHOPCARIDS");
        // The adapter is created here, before bindListeners runs and before any presenter reply
        // can call setItems.
        rcv_sub_order.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubOrderAdapter(this);
        rcv_sub_order.setAdapter(adapter);
        // Starts the load chain: students first, then coupons and order lines.
        requestSubOrderList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 请求订单明细
     */
    public void requestOrderInfo() {
        // A null child id is sent when no child has been chosen yet.
        if (selectedChild != null) {
            ((ConfirmOrderPresenter) presenter).loadSubOrders(shopCartIds, parentId, selectedChild.id, merchantId);
        } else {
            ((ConfirmOrderPresenter) presenter).loadSubOrders(shopCartIds, parentId, null, merchantId);
        }
    }

    /**
     * 页面提交订单
     */
    public void submitOrder(String payType) {
        //必须传入孩子ID
        if (selectedChild == null) {
            // Submission needs a child id; the header row shows the same prompt when there is no
            // child.
            showToast("请先添加您的孩子");
            return;
        }
        // The parent id sent with the order comes from the session, not from the intent's
        // parentID.
        String parentId = UserSession.getId();//家长ID
        // Rows built in showSubOrders without a type (header, spacers, payment and footer) match
        // no branch below and are skipped.
        List<ShoppingCartItem> items = new ArrayList<>();
        //组合shopCartIds 和 couponIds
        for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean goodsBean : subGoods) {
            // Package groups send only their title row (itemType 3), identified by package_id when
            // subOrderType is "2" and by row id otherwise, with no cart or coupon id.
            if ("1".equals(goodsBean.type) && 3 == goodsBean.itemType) {
                ShoppingCartItem item = new ShoppingCartItem();
                if (subOrderType.equals("2")) {
                    item.goodsId = goodsBean.package_id;
                } else {
                    item.goodsId = goodsBean.id;
                }
                items.add(item);
            } else if ("2".equals(goodsBean.type) && 3 != goodsBean.itemType) {
                ShoppingCartItem item = new ShoppingCartItem();
                if (subOrderType.equals("2")) {
                    item.goodsId = goodsBean.goods_id;
                    item.couponId = goodsBean.coupon_id;
                } else {
                    item.shoppingCartId = goodsBean.id;
                    item.goodsId = goodsBean.goods_id;
                    item.couponId = goodsBean.coupon_id;
                }
                items.add(item);
            } else if ("3".equals(goodsBean.type) || "4".equals(goodsBean.type)) {
                ShoppingCartItem item = new ShoppingCartItem();
                if (subOrderType.equals("2")) {
                    item.goodsId = goodsBean.goods_id;
                    item.couponId = goodsBean.coupon_id;
                } else {
                    item.shoppingCartId = goodsBean.id;
                    item.goodsId = goodsBean.goods_id;
                    item.couponId = goodsBean.coupon_id;
                }
                items.add(item);
            }
        }
        //拼接shopping_cart_id、goods_id、coupon_id，各项以分号分隔
        StringBuffer shopCartIdsBuffer = new StringBuffer();
        // Builds entries such as shopping_cart_id:c1,goods_id:g1,coupon_id:k1 joined by
        // semicolons, with no trailing semicolon. Null or empty ids become empty text, and no
        // items give an empty string.
        for (int i = 0; i < items.size(); i++) {
            ShoppingCartItem item = items.get(i);
            if (i == items.size() - 1) {
                shopCartIdsBuffer.append("shopping_cart_id:" + (TextUtils.isEmpty(item.shoppingCartId) ? "" : item.shoppingCartId)
                        + ",goods_id:" + (TextUtils.isEmpty(item.goodsId) ? "" : item.goodsId) + ",coupon_id:" + (TextUtils.isEmpty(item.couponId) ? "" : item.couponId));
            } else {
                shopCartIdsBuffer.append("shopping_cart_id:" + (TextUtils.isEmpty(item.shoppingCartId) ? "" : item.shoppingCartId)
                        + ",goods_id:" + (TextUtils.isEmpty(item.goodsId) ? "" : item.goodsId) + ",coupon_id:"
                        + (TextUtils.isEmpty(item.couponId) ? "" : item.couponId) + ";");
            }
        }
        ((ConfirmOrderPresenter) presenter).addOrder(parentId, selectedChild.id, selectedChild.name, AmountUtils.format("" + totalPrice, AmountUtils.DateFormatPattern.BIT_2), shopCartIdsBuffer.toString(), subOrderType, merchantId, payType);
    }

    /**
     * 请求学生列表，之后再加载订单明细
     */
    public void requestSubOrderList() {
        ((ConfirmOrderPresenter) presenter).loadStudents(merchantId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_order;
    }

    /**
     * 显示下单列表
     */
    @Override
    public void showSubOrders(String retCode, SubOrderListResponse subOrderList) {
        // Error replies for order lines: each known code names the courses at fault or the course
        // limit, and any other code shows the server's user message.
        if ("API_GOODS_429".equals(retCode)) {
            List<String> repeatGoods = subOrderList.result.repeat_course;
            StringBuilder repeatGoodsTip = new StringBuilder();
            for (String repeatGoodsName : repeatGoods) {
                repeatGoodsTip.append(getString(R.string.course_name, repeatGoodsName));
            }
            showMessageDialog(repeatGoodsTip.append("选择重复，请重新选择").toString());
        } else if ("API_GOODS_431".equals(retCode)) {
            List<String> overDueGoods = subOrderList.result.overdue_goods;
            StringBuilder overDueGoodsTip = new StringBuilder();
            for (String overDueGoodsName : overDueGoods) {
                overDueGoodsTip.append(getString(R.string.course_name, overDueGoodsName));
            }
            showMessageDialog(overDueGoodsTip.append("已失效，暂不能报名，请重新选择").toString());
        } else if ("API_GOODS_430".equals(retCode)) {
            showMessageDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + subOrderList.result.max_number + "门课程");
        } else {
            showMessageDialog(subOrderList.code_user_msg);
        }
    }

    /**
     * 显示优惠券结果数据
     */
    @Override
    public void showCouponResult(CouponResponse couponList) {
        // An empty coupon reply leaves the earlier coupons in place; setItems is told whether any
        // coupons exist.
        if (!couponList.result.data.isEmpty()) {
            coupons = couponList.result.data;
            adapter.setItems(subGoods, !coupons.isEmpty());
        }
    }

    /**
     * 显示学生列表
     */
    @Override
    public void showStudents(List<StudentsResponse.Student> list) {
        // Content is shown before the follow-up requests. The first child becomes the default
        // choice, and an empty or null list leaves selectedChild unchanged.
        statusLayoutManager.showContent();
        if (list != null && !list.isEmpty()) {
            selectedChild = list.get(0);
        }
        // Both requests start together and their replies may arrive in either order, so
        // showCouponResult may redraw a still-empty subGoods.
        requestCoupons();
        requestOrderInfo();
    }

    @Override
    public void showSubmitting() {
        statusLayoutManager.showError();
        rcv_sub_order.setVisibility(View.GONE);
        ll_sub_order_bottom.setVisibility(View.GONE);
    }

    public Activity getActivityContext() {
        return this;
    }

    protected ConfirmOrderPresenter newPresenter() {
        return new ConfirmOrderPresenter();
    }

    /**
     * 报名结果处理
     */
    @Override
    public void showOrderResult(String retCode, AddOrderResponse result) {
        // Maps each submission error code to a dialog: 418 and 406 offer resubmission with pay
        // type "2" or "3", and 606 offers a phone call.
        if ("API_GOODS_431".equals(retCode)) {
            List<String> overDueGoods = result.result.overdue_goods;
            StringBuilder overDueGoodsTip = new StringBuilder();
            for (String overDueGoodsName : overDueGoods) {
                overDueGoodsTip.append(getString(R.string.course_name, overDueGoodsName));
            }
            showMessageDialog(overDueGoodsTip.append("已失效，暂不能报名，请重新选择").toString());
        } else if ("API_GOODS_432".equals(retCode)) {
            StringBuilder content = new StringBuilder();
            content.append(result.result.student_name + "已报过");
            List<String> alreadySignedGoods = result.result.goods_names;
            for (String goodsName : alreadySignedGoods) {
                content.append(getString(R.string.course_name, goodsName));
            }
            showMessageDialog(content.append("无需重新报名,请返回重新选择").toString());
        } else if ("API_GOODS_430".equals(retCode)) {
            showMessageDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + result.result.max_number + "门课程");
        } else if ("API_ORDER_417".equals(retCode)) {
            showMessageDialog(result.result.msg);
        } else if ("API_ORDER_418".equals(retCode)) {
            showPayOriginalDialog(result);
        } else if ("API_ORDER_406".equals(retCode)) {
            showReselectDialog(result.result.msg);
        } else if ("API_GOODS_606".equals(retCode)) {
            showCallDialog(result.result.msg, result.result.telephone);
        } else {
            showMessageDialog(result.code_user_msg);
        }
    }

    /**
     * 下单成功跳转
     */
    @Override
    public void showOrderResult(AddOrderResponse response) {
        // On success a CartCountEvent(-1) is posted, the payment screen opens and this screen
        // finishes. A false status does nothing here.
        if (response.status) {
            AppEventBus.post(new CartCountEvent(-1));
            PayOrderConfirmActivity.startWithPayment(getActivityContext(), response, true);
            finish();
        }
    }

    /**
     * 订单列表数据处理
     */
    @Override
    public void showSubOrders(SubOrderListResponse subOrderList) {
        // On success subGoods is rebuilt from scratch; on failure the old rows are kept and passed
        // to setItems again.
        if (subOrderList.status) {
            if (selectedChild == null) {
                showToast("您还没有绑定孩子");
            }
            subGoods.clear();
            goodsIds.clear();
            rcv_sub_order.setVisibility(View.VISIBLE);
            ll_sub_order_bottom.setVisibility(View.VISIBLE);
            // totalPrice is reset to the server total, which discards any coupon adjustments made
            // locally.
            totalPrice = AmountUtils.toDouble(subOrderList.result.order_actual_price);
            tv_real_cost.setText(getString(R.string.mall_cost, AmountUtils.format("" + totalPrice, AmountUtils.DateFormatPattern.BIT_2)));
            //头部
            SubOrderListResponse.ResultBean.DataBean.SubGoodsBean headBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
            // On success row 0 is the header (itemType 1), with a prompt as the name when there is
            // no child.
            if (selectedChild == null) {
                headBean.itemType = 1;
                headBean.child_name = "请先添加您的孩子";
            } else {
                headBean.itemType = 1;
                headBean.child_id = selectedChild.id;
                headBean.avatar = selectedChild.avatar;
                headBean.child_name = selectedChild.name;
                headBean.is_default = selectedChild.is_default;
                headBean.sex = selectedChild.sex;
                headBean.birthday = selectedChild.birthday;
                headBean.relation = selectedChild.relation;
                headBean.is_new_old_student = selectedChild.is_new_old_student;
            }
            //间隔
            SubOrderListResponse.ResultBean.DataBean.SubGoodsBean spaceOneBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
            spaceOneBean.itemType = 2;
            // Row order is header, spacer, then for each group its rows and a trailing spacer, and
            // finally the footer. Item types: 1 header, 2 spacer, 3 group title, 4 course, 5
            // package payment, 6 totals.
            subGoods.add(headBean);
            subGoods.add(spaceOneBean);
            for (SubOrderListResponse.ResultBean.DataBean dataBean : subOrderList.result.data) {
                // A package group gets a title row, its courses, a payment row with price and
                // discount, and a spacer. Its package id or row id goes into goodsIds.
                if ("1".equals(dataBean.type)) {//1为套餐
                    if (subOrderType.equals("2")) {
                        goodsIds.add(dataBean.package_id);
                    } else {
                        goodsIds.add(dataBean.id);
                    }
                    //套餐名称
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean districtBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    districtBean.itemType = 3;
                    districtBean.id = dataBean.id;
                    districtBean.package_id = dataBean.package_id;
                    districtBean.type = dataBean.type;
                    districtBean.package_name = dataBean.package_name;
                    subGoods.add(districtBean);
                    //套餐子课程明细
                    for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean goodsBean : dataBean.sub_goods) {
                        goodsBean.itemType = 4;
                        subGoods.add(goodsBean);
                    }
                    //实际支付和折扣金额
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean paymentPriceBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    paymentPriceBean.itemType = 5;
                    paymentPriceBean.payment_price = dataBean.payment_price;
                    paymentPriceBean.discount_money = dataBean.discount_money;
                    subGoods.add(paymentPriceBean);
                    //组合间隔
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean districtSpaceBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    districtSpaceBean.itemType = 2;
                    subGoods.add(districtSpaceBean);
                } else if ("2".equals(dataBean.type)) {//2为折扣
                    //组合折扣名称
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean districtBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    districtBean.itemType = 3;
                    districtBean.type = dataBean.type;
                    districtBean.discount_plans_name = dataBean.discount_plans_name;
                    subGoods.add(districtBean);
                    //组合折扣子课程明细
                    for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean goodsBean : dataBean.sub_goods) {
                        if (subOrderType.equals("2")) {
                            goodsIds.add(goodsBean.goods_id);
                        } else {
                            goodsIds.add(goodsBean.id);
                        }
                        goodsBean.itemType = 4;
                        subGoods.add(goodsBean);
                    }
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean districtSpaceBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    districtSpaceBean.itemType = 2;
                    subGoods.add(districtSpaceBean);
                } else if ("3".equals(dataBean.type) || "4".equals(dataBean.type)) {
                    //子课程明细
                    for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean goodsBean : dataBean.sub_goods) {
                        if (subOrderType.equals("2")) {
                            goodsIds.add(goodsBean.goods_id);
                        } else {
                            goodsIds.add(goodsBean.id);
                        }
                        goodsBean.itemType = 4;
                        subGoods.add(goodsBean);
                    }
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean districtSpaceBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    districtSpaceBean.itemType = 2;
                    subGoods.add(districtSpaceBean);
                }
            }
            //汇总
            SubOrderListResponse.ResultBean.DataBean.SubGoodsBean footerBean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
            // The footer is added last and holds the order totals that onActivityResult edits
            // through subGoods.size() - 1.
            footerBean.itemType = 6;
            footerBean.order_original_price = subOrderList.result.order_original_price;
            footerBean.order_books_price = subOrderList.result.order_books_price;
            footerBean.order_discount_price = subOrderList.result.order_discount_price;
            footerBean.order_actual_price = subOrderList.result.order_actual_price;
            subGoods.add(footerBean);
        }
        adapter.setItems(subGoods, !coupons.isEmpty());
    }

    /**
     * Two-button dialog: one button only dismisses it, the other dials the given number.
     */
    public void showCallDialog(String msg, final String phone) {
        SimpleTipDialog.Builder builder = new SimpleTipDialog.Builder();
        builder.setContext(getContext()).setMessage(msg).setTitle("提示").setCancelText("我知道了").setConfirmText("电话咨询").setCancelableOnTouchOutside(false).setListener(new SimpleTipDialog.ButtonListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogInterface dialog) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        }).create().show();
    }

    /**
     * Cancel finishes this screen; confirm resubmits the same order with pay type "3".
     */
    public void showReselectDialog(String msg) {
        SimpleTipDialog.Builder builder = new SimpleTipDialog.Builder();
        builder.setContext(getContext()).setMessage(msg).setTitle("提示").setCancelText("返回重选").setConfirmText("继续支付").setCancelableOnTouchOutside(false).setListener(new SimpleTipDialog.ButtonListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onConfirm(DialogInterface dialog) {
                submitOrder("3");
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        }).create().show();
    }

    /**
     * Cancel opens the orders list; confirm resubmits with pay type "2".
     */
    public void showPayOriginalDialog(final AddOrderResponse result) {
        SimpleTipDialog.Builder builder = new SimpleTipDialog.Builder();
        builder.setContext(getContext()).setMessage(result.result.msg).setTitle("提示").setCancelText("支付原单").setConfirmText("继续支付").setCancelableOnTouchOutside(false).setListener(new SimpleTipDialog.ButtonListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MyOrdersActivity.start(getContext(), 0, 0);
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogInterface dialog) {
                submitOrder("2");
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        }).create().show();
    }

    /**
     * Single-button notice used for the plain error messages. A tap outside it does not close it.
     */
    public void showMessageDialog(String content) {
        SimpleTipDialog.Builder builder = new SimpleTipDialog.Builder();
        builder.setContext(getContext()).setMessage(content).setTitle("提示").setConfirmText("我知道了").setSingleButton(true).setCancelableOnTouchOutside(false).setListener(new SimpleTipDialog.ButtonListener() {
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
        }).create().show();
    }

    @Override
    public String getPageName() {
        return "PayOrderSuccessActivity";
    }

    /**
     * One order entry for submitOrder; any field left null is written as empty text.
     */
    class ShoppingCartItem {
        public String shoppingCartId;
        public String goodsId;
        public String couponId;
    }

}
