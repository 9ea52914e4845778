/*
 * Shows one order's details and lets the user act on it. start passes the order ID as an extra,
 * initData reads it along with the user ID, and the presenter reloads the order on every onResume
 * or retry. The presenter's callback, showOrderDetails, fills the views, builds an Order for the
 * header widget and shows or hides sections by order status, then calls showLessons. showLessons
 * turns the response's lessons into Attendance rows for the list, the time range, total duration
 * and next-lesson text. The fields mapBean, goodsId, order and finished are set from the response
 * and read later by click handlers and showLessons.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.util.AmountUtils;
import com.renteto.parents.common.util.SpanBuilder;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.result.Attendance;
import com.solrolor.renteto_parents.api.result.MapBean;
import com.solrolor.renteto_parents.api.result.OrdersResult.Orders.Order;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpStatusActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.CampusLocationActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantDetailActivity;
import com.solrolor.renteto_parents.ui.mine.activity.CommentOnLessonsActivity;
import com.solrolor.renteto_parents.ui.mine.widget.OrderHeaderLayout;
import com.solrolor.renteto_parents.ui.mine.widget.adapter.OrderLessonAdapter;
import com.solrolor.renteto_parents.ui.timetable.checkout.OrderDetailPresenter;
import com.solrolor.renteto_parents.ui.timetable.view.OrderDetailsView;
import com.solrolor.renteto_parents.utils.DateUtils;
import com.solrolor.renteto_parents.utils.StatusBarUtils;
import com.solrolor.renteto_parents.utils.WeekdayUtils;
import com.solrolor.renteto_parents.widget.FixedListView;
import com.solrolor.renteto_parents.widget.FixedScrollView;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyOrderDetailsActivity extends BaseMvpStatusActivity implements OrderHeaderLayout.OnCancelListener, OrderDetailsView {
    /**
     * The extra key "orderID" must match the one initData reads, otherwise orderId stays null and
     * the presenter is asked to load a null ID.
     */
    public static void start(Activity context, String orderID) {
        Intent intent = new Intent(context, MyOrderDetailsActivity.class);
        intent.putExtra("orderID", orderID);
        ActivityLauncher.Navigator.start(context, intent);
    }

    @Bind(R.id.tv_quit_query)
    TextView tv_quit_query;
    @Bind(R.id.tv_evaluate)
    TextView     tv_evaluate;
    @Bind(R.id.orderHeader)
    OrderHeaderLayout orderHeader;

    @Bind(R.id.rlCourseLayot)
    RelativeLayout rlCourseLayot;

    @Bind(R.id.tv_lesson_address)
    TextView     tv_lesson_address;
    @Bind(R.id.tv_merchant_name)
    TextView     tv_merchant_name;
    @Bind(R.id.iv_course_icon)
    ImageView iv_course_icon;
    @Bind(R.id.tv_course_name)
    TextView tv_course_name;
    @Bind(R.id.tv_course_lesson_cost)
    TextView     tv_course_lesson_cost;
    @Bind(R.id.tv_course_book_cost)
    TextView     tv_course_book_cost;
    @Bind(R.id.tv_discount_money)
    TextView     tv_discount_money;
    @Bind(R.id.tv_totel_money)
    TextView     tv_totel_money;
    @Bind(R.id.tv_lesson_time)
    TextView     tv_lesson_time;
    @Bind(R.id.tv_order_create_time)
    TextView     tv_order_create_time;
    @Bind(R.id.tv_order_pay_method)
    TextView     tv_order_pay_method;
    @Bind(R.id.tv_order_tradeNo)
    TextView     tv_order_tradeNo;
    @Bind(R.id.lessonPlansList)
    FixedListView lessonPlansList;

    @Bind(R.id.tv_lesson_time_totel)
    TextView     tv_lesson_time_totel;

    @Bind(R.id.scroller)
    FixedScrollView scroller;
    @Bind(R.id.ll_lesson_plan_layout)
    LinearLayout    ll_lesson_plan_layout;
    @Bind(R.id.ll_actionBar)
    LinearLayout    ll_actionBar;
    @Bind(R.id.rl_lesson_address)
    RelativeLayout  rl_lesson_address;
    @Bind(R.id.ll_merchant_name)
    LinearLayout    ll_merchant_name;

    /**
     * userId and orderId are the two arguments of every loadOrderDetail call.
     */
    private String userId;

    /**
     * True only when the response's is_finished is exactly "1"; it decides whether the action bar
     * is shown for statuses 2 to 4.
     */
    private boolean finished;
    private SimpleTipDialog         retractDialog;
    private String orderId;
    /**
     * mapBean stays null until a response with status true arrives, which is why the address and
     * merchant click branches check it.
     */
    private MapBean mapBean;
    private String  goodsId;
    /**
     * order is built from the latest response and read by showLessons and hasFinishedLessons, so
     * showLessons must not run before showOrderDetails has set it.
     */
    private Order   order;


    @Override
    protected BasePresenter createPresenter() {
        return createTimetablePresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(MyOrderDetailsActivity.this, R.color.color333333);
        orderId = getIntent().getStringExtra("orderID");
        userId = UserSession.getId();
        setListeners();
    }

    public void setListeners() {
        orderHeader.setOnCancleListener(this);
        // Tapping the course block does nothing until a loaded response has supplied a non-empty
        // goods_id.
        rlCourseLayot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(goodsId)) {
                    LessonDetailsActivity.start(getActivity(), goodsId);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_details;
    }

    /**
     * Returns the concrete presenter class, which onRetry and onResume cast presenter back to.
     */
    protected OrderDetailPresenter createTimetablePresenter() {
        return new OrderDetailPresenter();
    }

    /**
     * Called by the header widget; it only switches the header to its canceled state and does not
     * reload the order.
     */
    @Override
    public void onCancel() {
        orderHeader.showCanceled();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("订单详情");
    }

    /**
     * Retrying repeats the same request that onResume makes.
     */
    @Override
    protected void onRetry() {
        ((OrderDetailPresenter) presenter).loadOrderDetail(orderId, userId);
    }


    @Override
    public void showOrderDetails(MyOrderDetailsResponse response) {
        // When status is false nothing on screen changes, and neither the content nor an error
        // state is shown.
        if (response.status) {
            statusLayoutManager.showContent();
            mapBean = new MapBean();
            mapBean.setLat(response.result.lat);
            mapBean.setLng(response.result.lng);
            mapBean.setMerchantId(response.result.merchant_id);
            mapBean.setMerchantName(response.result.merchant_name);
            MyOrderDetailsResponse.ResultBean result = response.result;
            this.goodsId = result.goods_id;
            // Any value other than "1", including null, counts as not finished.
            finished = "1".equals(result.is_finished);
            Glide.with(ParentApplication.getContext()).load(result.teacher_photo).placeholder(R.mipmap.ic_campus_logo_default0).into(iv_course_icon);
            tv_lesson_address.setText(result.address);
            tv_merchant_name.setText(result.merchant_name);
            tv_course_name.setText(result.goods_name);
            // The book cost and grand total are passed through AmountUtils with the BIT_2 pattern,
            // while lesson cost and discount are shown exactly as the response gives them.
            tv_course_lesson_cost.setText(getString(R.string.total, result.total_amount));
            tv_course_book_cost.setText(getString(R.string.total, AmountUtils.format(result.books_price, AmountUtils.DateFormatPattern.BIT_2)));
            tv_discount_money.setText(getString(R.string.discount_total, result.discount_amount));
            tv_totel_money.setText(getString(R.string.totalAmount, AmountUtils.format(result.all_total_amount, AmountUtils.DateFormatPattern.BIT_2)));
            tv_order_tradeNo.setText(getString(R.string.order_trade_number, result.trade_no));
            tv_order_create_time.setText(getString(R.string.order_create_date, result.created));
            // A fresh Order is built on each load. Note the field mapping: merchant name comes
            // from campus_name, total from all_total_amount and real amount from total_amount.
            order = new Order();
            // Integer.parseInt throws NumberFormatException if status is null or not numeric, and
            // Long.parseLong does the same for sub_system_time.
            order.setOrder_status(Integer.parseInt(result.status));
            order.setAddress(result.address);
            order.setGoods_name(result.goods_name);
            order.setMerchant_name(result.campus_name);
            order.setTrade_no(result.trade_no);
            order.setOrder_created(result.created);
            order.setSystem_time(Long.parseLong(result.sub_system_time));
            order.setTotal_amount(result.all_total_amount);
            order.setTextbook_amount(result.books_price);
            order.setDiscount_amount(result.discount_amount);
            order.setReal_amount(result.total_amount);
            order.setOrder_created(result.created);
            order.setTime_length(result.time_length);
            order.setRefund_amount(result.refund_amount);
            orderHeader.bindOrder(order);
            // Status 1 shows a highlighted pending-payment label, 2 to 4 show online payment and
            // the lesson plan section, and 5 shows canceled. Any other value leaves the pay method
            // text as it was.
            switch (order.getOrder_status()) {
                case 1:
                    // SpanBuilder gives the text inside the braces the orange placeholder color
                    // and the rest of the label grey.
                    CharSequence ss = SpanBuilder.from("支付方式：{待付款}").placeholder("{}")
                            .placeholderColor(Color.parseColor("#f99630")).textColor(Color.parseColor("#666666")).build();
                    tv_order_pay_method.setText(ss);
                    break;
                case 2:
                    tv_order_pay_method.setText(getString(R.string.order_pay_method, "在线支付"));
                    // For a finished order, the action bar becomes visible with the quit button
                    // hidden.
                    if (finished) {
                        ll_actionBar.setVisibility(View.VISIBLE);
                        tv_quit_query.setVisibility(View.GONE);
                    }
                    ll_lesson_plan_layout.setVisibility(View.VISIBLE);

                    break;
                case 3:
                case 4:
                    tv_order_pay_method.setText(getString(R.string.order_pay_method, "在线支付"));
                    if (finished) {
                        ll_actionBar.setVisibility(View.VISIBLE);
                        tv_quit_query.setVisibility(View.GONE);
                    }
                    ll_lesson_plan_layout.setVisibility(View.VISIBLE);
                    break;

                case 5:
                    tv_order_pay_method.setText(getString(R.string.order_pay_method, "已取消"));
                    break;

            }
            // Must run after order is assigned, because showLessons switches on its status.
            showLessons(response.result);
        }
    }

    public void showLessons(MyOrderDetailsResponse.ResultBean result) {
        List<Attendance> lessons = new ArrayList<>();
        for (MyOrderDetailsResponse.ResultBean.LessonBean lesson : result.lesson) {
            Attendance attendance = new Attendance();
            // An empty real_amount is stored as 0; a non-numeric value makes Float.parseFloat
            // throw.
            if (TextUtils.isEmpty(lesson.real_amount)) {
                attendance.setTotal_amount(0f);
            } else {
                attendance.setTotal_amount(Float.parseFloat(lesson.real_amount));
            }
            attendance.setIs_finished(lesson.is_finished);
            attendance.setOpen_date(lesson.open_date);
            attendance.setLesson_num(lesson.lesson_num);
            attendance.setClass_time(lesson.class_time);
            attendance.setTeacher_name(result.teacher_name);
            // Every lesson is added whatever its status. An empty status becomes 0, and
            // Integer.parseInt throws on a non-numeric one.
            if (!TextUtils.isEmpty(lesson.status)) {
                attendance.setStatus(Integer.parseInt(lesson.status));
                lessons.add(attendance);

            } else {
                attendance.setStatus(0);
                lessons.add(attendance);

            }
        }
        // The showAll flag comes from the order's finish_lesson count through hasFinishedLessons.
        showLessonList(lessons, result.teacher_name, hasFinishedLessons());
        switch (order.getOrder_status()) {
            case 2:
                // For status 2 the evaluate prompt appears when more lessons are finished than
                // comments made. For example, 3 finished with a comment_num of 1 gives needComment
                // true.
                countLessons(lessons);
                boolean needComment = finishedCount > order.getComment_num();
                orderHeader.setNextLessonDate(buildNextLessonText(lessons));
                orderHeader.showEvaluating(needComment);
                break;
            case 3:
            case 4:
                // Statuses 3 and 4 recount the lessons and show the refund amount in the header
                // instead of next-lesson and evaluate state.
                countLessons(lessons);
                orderHeader.setRefundCoins(result.refund_amount);
                break;
        }
    }

    /**
     * Returns false both when no order has been built yet and when its finish_lesson count is 0.
     */
    private boolean hasFinishedLessons() {
        if (order == null) {
            return false;
        }
        return order.getFinish_lesson() != 0;
    }

    public void showLessonList(List<Attendance> lessonList, String teacherName, boolean showAll) {
        if (lessonList.size() != 0 || showAll) {
            Attendance lesson = lessonList.get(0);
            // class_time is split on "-" into a start and an end. For "09:00-10:30" the range
            // starts at "<first open_date> 09:00" and ends at the last lesson's "10:30".
            if (lesson.getClass_time() != null)
                tv_lesson_time.setText("课程时间：" + lesson.getOpen_date() + " "
                        + lesson.getClass_time().split("-")[0] + "至");
            Attendance lesson2 = lessonList.get(lessonList.size() - 1);
            if (lesson2.getClass_time() != null)
                tv_lesson_time.append(lesson2.getOpen_date() + " "
                        + lesson2.getClass_time().split("-")[1]);
            // The lesson count includes lessons with status 4, even though the list adapter below
            // leaves them out.
            tv_lesson_time_totel.setText("共" + lessonList.size() + "课时  ");
            List<Attendance> lessonList2 = new ArrayList<>();
            float temp = 0;
            for (Attendance lesson3 : lessonList) {
                Date date = null;
                // Each lesson with a class_time adds its end minus start in milliseconds to temp;
                // lessons without one add nothing to the total.
                if (lesson3.getClass_time() != null) {
                    date = DateUtils.parseDate(
                            lesson3.getOpen_date() + " "
                                    + lesson3.getClass_time().split("-")[0],
                            DateUtils.DateFormatPattern.yyyy_MM_dd__HH___mm);
                    Date date2 = DateUtils.parseDate(lesson3.getOpen_date()
                            + " " + lesson3.getClass_time().split("-")[1],
                            DateUtils.DateFormatPattern.yyyy_MM_dd__HH___mm);
                    temp = temp

                            + (date2.getTime() - date.getTime());

                }

                if (lesson3.getStatus() != 4) {// lessons with status 4 are not listed
                    lessonList2.add(lesson3);
                }

            }
            // The total is converted to seconds, then to hours and remaining minutes. Two
            // 90-minute lessons give 10,800,000 ms, which is 10800 s, so 3 hours 0 minutes; a
            // single one gives 5400 s, so 1 hour and (5400 - 3600) / 60 = 30 minutes.
            temp = temp / 1000;
            tv_lesson_time_totel.append(((int) temp / 60 / 60)
                    + "小时"
                    + (int) ((temp - ((int) temp / 60 / 60) * 60 * 60) / 60)
                    + "分");
            lessonPlansList.setAdapter(new OrderLessonAdapter(lessonList2, teacherName));

        }

    }

    int unfinishedCount = 0;
    float lessonDuration = 0;

    /**
     * Counters are reset and refilled by countLessons each time, and finishedCount is read right
     * afterwards in showLessons.
     */
    int finishedCount = 0;

    private void countLessons(List<Attendance> lessonList) {
        unfinishedCount = 0;
        lessonDuration = 0;
        finishedCount = 0;
        for (Attendance lesson : lessonList) {
            // Only is_finished equal to "1" counts as finished; null or any other value counts as
            // unfinished.
            if (!"1".equals(lesson.getIs_finished())) {
                unfinishedCount++;
            } else {
                finishedCount++;
            }
        }
    }

    /**
     * Takes the first lesson in list order, which is the response's order, whose is_finished is
     * not "1". It returns an empty string when the list is null or every lesson is finished.
     */
    private String buildNextLessonText(List<Attendance> lessonList) {
        StringBuilder sb = new StringBuilder();
        if (lessonList != null) {
            for (Attendance lesson : lessonList) {
                if ("1".equals(lesson.getIs_finished())) {
                    continue;
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(DateUtils.parseDate(lesson.getOpen_date(), DateUtils.DateFormatPattern.yyyy_MM_dd));
                    sb.append("下节:").append("  ")
                            .append(lesson.getOpen_date())
                            .append("   ")
                            .append(WeekdayUtils.getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK) - 1))
                            .append("   ")
                            .append(lesson.getClass_time());

                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reloading on every resume refreshes the details when the user returns from screens opened
     * here, such as the comment screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((OrderDetailPresenter) presenter).loadOrderDetail(orderId, userId);
    }

    @Override
    public void showError() {
        statusLayoutManager.showError();
    }


    /**
     * Called through the binder's debouncing listeners. The address row shows a toast when no
     * location has loaded, while the merchant row silently does nothing in that case.
     */
    @OnClick({R.id.tv_quit_query, R.id.tv_evaluate, R.id.rl_lesson_address, R.id.ll_merchant_name})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quit_query:
                showRetractDialog();
                break;
            case R.id.tv_evaluate:
                CommentOnLessonsActivity.startForSubOrder(getActivity(), orderId);
                break;
            case R.id.rl_lesson_address:
                if (mapBean != null) {
                    CampusLocationActivity.start(getActivity(), mapBean.getMerchantId(), mapBean.getMerchantName(), mapBean.getLng(), mapBean.getLat());
                } else {
                    showToast("无法查看地图信息");
                }
                break;
            case R.id.ll_merchant_name:
                if (mapBean != null) {
                    MerchantDetailActivity.start(getActivity(), mapBean.getMerchantId());
                }
                break;
        }
    }

    /**
     * The dialog is built on first use and reused after that. It has a single confirm button whose
     * listener only dismisses it.
     */
    private void showRetractDialog() {
        if (retractDialog == null) {
            retractDialog = new SimpleTipDialog.Builder().setContext(getActivity())
                    .setMessage(getString(R.string.tip_retract_course_message))
                    .setSingleButton(true)
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.DismissListener()).create();
        }
        retractDialog.show();
    }
}
