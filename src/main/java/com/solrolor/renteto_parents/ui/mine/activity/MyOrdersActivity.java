/*
 * Shows a parent's orders in a list filtered by order status and, optionally, by student, and
 * turns taps on an order into payment, detail, comment, delete or cancel flows. start routes
 * through login when no session exists, handing over an OrderFilterArgs that setupViews reads to
 * pick the first tab and status. Tabs, the toolbar filter popup, pull-to-refresh, load-more and
 * the empty page all feed currentStatus and selectedStudent into OrderListPresenter, which answers
 * through OrderListView methods such as showOrders, showStudents and showError. setupViews starts
 * the OrderVH ticker and onDestroy stops it.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.QueryRetractCourseDetailResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantDetailActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.ParentOrdersAdapter;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.OrderVH;
import com.solrolor.renteto_parents.ui.mine.presenter.OrderListPresenter;
import com.solrolor.renteto_parents.ui.mine.trades.MineCounters;
import com.solrolor.renteto_parents.ui.mine.view.OrderListView;
import com.solrolor.renteto_parents.ui.mine.widget.EvaluationCoursesPopupWindow;
import com.solrolor.renteto_parents.ui.mine.widget.OrderStatusFilterPopupWindow;
import com.solrolor.renteto_parents.ui.timetable.activity.MyOrderDetailsActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.PayOrderConfirmActivity;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.ViewUtils;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的订单列表
 */
public class MyOrdersActivity extends BaseMvpActivity implements OrderListView {
    /**
     * Carries the starting status code and tab position between screens; being Serializable lets
     * it travel as an Intent extra or as a LoginActivity target payload.
     */
    public static class OrderFilterArgs implements Serializable {
        public int status, tab;

        public OrderFilterArgs(int status, int tab) {
            this.status = status;
            this.tab = tab;
        }
    }

    /**
     * Note the parameter order: start takes tabIndex before status, while the OrderFilterArgs
     * constructor takes status first. When logged in, the args go straight into the Intent under
     * "PARCELABLE_ARGUMENTS", the key setupViews reads; otherwise LoginActivity receives the args
     * and this class as its target.
     */
    public static void start(Activity context, int tabIndex, int status) {
        OrderFilterArgs args = new OrderFilterArgs(status, tabIndex);
        //判断是否已登录
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(context, MyOrdersActivity.class);
            intent.putExtra("PARCELABLE_ARGUMENTS", args);
            context.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = args;
            target.activityClass = MyOrdersActivity.class;
            LoginActivity.start(context, target);
        }
    }

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.tabIndicator)
    TabLayout tabIndicator;

    private OrderStatusFilterPopupWindow statusFilterPopup;
    private ParentOrdersAdapter orderAdapter;
    private EvaluationCoursesPopupWindow subOrderPopup;
    /**
     * Each dialog is built on first use and reused on every later call.
     */
    private SimpleTipDialog deleteDialog, cancelDialog, auditionDialog, retractDialog, retractDetailDialog;
    /**
     * Set just before the delete dialog shows; the reused dialog's confirm handler reads it at
     * that moment, so it acts on the most recently tapped order.
     */
    private String pendingDeleteOrderId;
    private String pendingCancelOrderId;
    private StudentsResponse.Student selectedStudent;
    /**
     * Status codes used here: 0 goes with the all tab, 1 with the paying tab, 6 with the
     * evaluating tab and 5 with the canceled tab; 2, 3 and 4 have no tab of their own and show
     * under the all tab when picked in the filter popup.
     */
    private int currentStatus;
    /**
     * True once showStudents has received a non-null list; until then the toolbar button asks the
     * presenter for students instead of opening the popup.
     */
    boolean hasStudents = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete type so a subclass can supply its own OrderListPresenter; the rest of
     * the class casts presenter to it.
     */
    protected OrderListPresenter newPresenter() {
        return new OrderListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    private void setupViews() {
        // Reads the args that start wrote under the same key; a screen opened without them uses
        // status 0 on tab 0.
        OrderFilterArgs args = (OrderFilterArgs) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        if (args == null) {
            // currentStatus holds the status in force for this screen. The refresh, load-more and
            // empty-page handlers read it.
            args = new OrderFilterArgs(0, 0);
        }
        //设置当前的订单状态
        currentStatus = args.status;

        //设置tab指示器
        TabLayout.Tab tab = tabIndicator.newTab();
        tab.setText(R.string.text_order_all);
        // The third argument selects the tab whose position equals args.tab, so args.tab 2 opens
        // on the evaluating tab. The listener is attached only afterwards, so this first selection
        // sends no request.
        tabIndicator.addTab(tab, 0, args.tab == 0);
        tab = tabIndicator.newTab();
        tab.setText(R.string.text_order_paying);
        tabIndicator.addTab(tab, 1, args.tab == 1);
        tab = tabIndicator.newTab();
        tab.setText(R.string.text_order_evaluating);
        tabIndicator.addTab(tab, 2, args.tab == 2);
        tab = tabIndicator.newTab();
        tab.setText(R.string.text_order_canceled);
        tabIndicator.addTab(tab, 3, args.tab == 3);
        adjustTabIndicator();

        tabIndicator.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab position to status: 0 to 0, 1 to 1, 2 to 6, 3 to 5; starting from
                // currentStatus leaves it unchanged for any other position. The selected student
                // stays in effect, so choosing the canceled tab after picking a student asks for
                // that student's orders with status 5.
                int status = currentStatus;
                switch (tab.getPosition()) {
                    case 0:
                        status = 0;
                        break;
                    case 1:
                        status = 1;
                        break;
                    case 2:
                        status = 6;
                        break;
                    case 3:
                        status = 5;
                        break;
                }
                currentStatus = status;
                ((OrderListPresenter) presenter).setFilter(status, selectedStudent);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //订单过滤器
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(((ToolbarWrapper) toolbar).getRightTextButton())
                .compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Students are loaded on the first tap and showStudents then builds and
                        // opens the popup; hasStudents turns true only there, so the popup exists
                        // whenever showStatusFilter is reached from this branch.
                        if (!hasStudents) {
                            ((OrderListPresenter) presenter).loadStudents();
                        } else {
                            showStatusFilter();
                        }
                    }
                }));

        //刷新加载监听器
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OrderListPresenter) presenter).refreshOrders(currentStatus, selectedStudent);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多订单
                ((OrderListPresenter) presenter).loadMoreOrders(currentStatus, selectedStudent);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                showProgress();
                ((OrderListPresenter) presenter).refreshOrders(currentStatus, selectedStudent);
            }
        });
        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.OnListScrollListener() {
            @Override
            public void onScrollToBottom() {
                // Putting the layout into load-more state hands over to the OnLoadMoreListener
                // above, which asks for the next page with the current status and student.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        ((OrderListPresenter) presenter).setFilter(args.status, null);
        // Started here and stopped in onDestroy; the two calls must stay paired.
        OrderVH.ElapsedTimer.startTicker();
    }

    private void adjustTabIndicator() {
        // Deferred with post so the margins are adjusted on a later pass of the UI thread, after
        // the four tabs added above are attached.
        tabIndicator.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.adjustTabMargins(tabIndicator);
            }
        });
    }

    @Override
    public void showStudents(List<StudentsResponse.Student> students) {

        // A null list leaves hasStudents false, so the next toolbar tap requests students again;
        // an empty list still counts as loaded.
        if (students == null) {
            hasStudents = false;
        } else {
            hasStudents = true;
        }
        // The popup and its listener are created once; later calls only replace its student list.
        if (statusFilterPopup == null) {
            statusFilterPopup = new OrderStatusFilterPopupWindow(this, students, new OrderStatusFilterPopupWindow.StatusFilterListener() {
                @Override
                public void onFilterSelected(StudentsResponse.Student student, int status) {
                    // Status maps back to a tab position: 6 moves the indicator to 2, while 2, 3
                    // and 4 fall under position 0. setScrollPosition only moves the indicator and
                    // does not run onTabSelected, so the refresh is requested directly below with
                    // the chosen student.
                    currentStatus = status;
                    selectedStudent = student;
                    switch (status) {
                        case 1:
                            tabIndicator.setScrollPosition(1, 0f, true);
                            break;
                        case 6:
                            tabIndicator.setScrollPosition(2, 0f, true);
                            break;
                        case 5:
                            tabIndicator.setScrollPosition(3, 0f, true);
                            break;
                        case 0:
                        case 2:
                        case 3:
                        case 4:
                            tabIndicator.setScrollPosition(0, 0f, true);
                            break;
                    }
                    showProgress();
                    ((OrderListPresenter) presenter).refreshOrders(status, student);
                }
            });
        } else {
            statusFilterPopup.updateChildren(students);
        }

        showStatusFilter();
    }

    private void showStatusFilter() {
        // The popup takes its highlighted status from MineCounters.currentStatus.
        MineCounters.currentStatus = currentStatus;
        statusFilterPopup.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 展示订单列表
     */
    @Override
    public void showOrders(List<ParentOrdersResponse.Result.ParentOrder> orders, int payMinutes, boolean isFilterData) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // A fresh adapter is built for the first result and whenever isFilterData marks the result
        // of a new filter; otherwise the existing adapter receives the list.
        if (orderAdapter == null || isFilterData) {
            orderAdapter = new ParentOrdersAdapter(orders, orderItemListener, payMinutes);
            swipeTarget.setAdapter(orderAdapter);
        } else {
            orderAdapter.setOrders(orders);
        }
    }

    /**
     * The chooser popup is built once and each call replaces its courses; picking one closes it
     * and opens the comment screen for that sub-order.
     */
    private void showSubOrderChooser(List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> subGoods) {
        if (subOrderPopup == null) {
            subOrderPopup = new EvaluationCoursesPopupWindow(this, new EvaluationCoursesPopupWindow.CourseSelectListener() {
                @Override
                public void onCourseSelected(ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder) {
                    subOrderPopup.dismiss();
                    CommentOnLessonsActivity.startForSubOrder(MyOrdersActivity.this, subOrder.sub_order_id);
                }
            });
        }
        subOrderPopup.setCourses(subGoods);
        subOrderPopup.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
    }

    /**
     * Routes actions from order rows: confirm opens payment confirmation, pay opens the order
     * details, and refund opens the merchant page with the id the adapter passes.
     */
    private ParentOrdersAdapter.OnParentOrderActionListener orderItemListener = new ParentOrdersAdapter.OnParentOrderActionListener() {
        @Override
        public void onConfirmOrder(String orderId) {
            PayOrderConfirmActivity.startWithOrderId(getActivity(), orderId, false);
        }

        @Override
        public void onPayClick(String orderId) {
            MyOrderDetailsActivity.start(getActivity(), orderId);
        }

        @Override
        public void onOrderClick(ParentOrdersResponse.Result.ParentOrder order) {
            ((OrderListPresenter) presenter).onFilterChanged(order.order_id, order.student_id);

        }

        @Override
        public void onRefresh() {
            showNoRetractDetailDialog();
        }


        @Override
        public void onCommentOrder(ParentOrdersResponse.Result.ParentOrder parentOrder) {
            // Only sub-orders whose is_finished is "1" can be commented. Example: three sub-goods
            // with one finished open the chooser with that single entry, because going straight to
            // the comment screen needs exactly one sub-good in total and that one finished; none
            // finished, or no sub-goods at all, shows the tip dialog.
            if (parentOrder.sub_goods == null || parentOrder.sub_goods.size() == 0) {
                showNoAuditionDialog();
            } else {
                List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> subGoods = new ArrayList<>();
                for (ParentOrdersResponse.Result.ParentOrder.ParentSubOrder sub_good : parentOrder.sub_goods) {
                    if ("1".equals(sub_good.is_finished)) subGoods.add(sub_good);
                }
                if (subGoods.size() == 0) {
                    showNoAuditionDialog();
                } else if (subGoods.size() == 1 && parentOrder.sub_goods.size() == 1) {
                    CommentOnLessonsActivity.startForSubOrder(MyOrdersActivity.this, subGoods.get(0).sub_order_id);
                } else {
                    showSubOrderChooser(subGoods);
                }
            }
        }

        @Override
        public void onDeleteOrder(String orderId) {
            showDeleteDialog(orderId);
        }

        @Override
        public void onCancelOrder(final String orderId) {
            showCancelDialog(orderId);
        }

        @Override
        public void onRefundOrder(String merchantId) {
            MerchantDetailActivity.start(getActivity(), merchantId);
        }
    };

    @Override
    public void showEmptyData() {
        // Stops both the pull and the load-more spinners; the visibility of the list and the empty
        // page is left as it was.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showError() {
        // Swaps the list for the empty page and picks its message from currentStatus: 1, 5 and 6
        // have their own text, and every other code, including 2 to 4 from the popup, uses the
        // all-orders text.
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showEmpty();
        switch (currentStatus) {
            case 1:
                emptyPage.showEmptyMessage(R.string.text_empty_order_paying);
                break;
            case 5:
                emptyPage.showEmptyMessage(R.string.text_empty_order_canceled);
                break;
            case 6:
                emptyPage.showEmptyMessage(R.string.text_empty_order_evaluating);
                break;
            default:
                emptyPage.showEmptyMessage(R.string.text_empty_order_all);
                break;
        }
    }

    @Override
    public void showLoading() {
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void showNetworkError() {
        Snackbar.make(swipeToLoadLayout, "没有更多订单", Snackbar.LENGTH_SHORT).show();
    }

    private void showDeleteDialog(String orderId) {
        this.pendingDeleteOrderId = orderId;
        // Built once, so its confirm handler must read pendingDeleteOrderId rather than capture
        // orderId, which would stay fixed to the first order tapped.
        if (deleteDialog == null) {
            deleteDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivity())
                    .setMessage(getString(R.string.tip_delete_order))
                    .setCancelText(getString(R.string.text_button_cancel))
                    .setConfirmText(getString(R.string.text_button_delete))
                    .setListener(new SimpleTipDialog.AbstractDismissListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.dismiss();
                            ((OrderListPresenter) presenter).deleteOrder(pendingDeleteOrderId);
                        }
                    }).create();
        }
        deleteDialog.show();
    }

    private void showCancelDialog(String orderId) {
        this.pendingCancelOrderId = orderId;
        // Same reuse rule as the delete dialog, with pendingCancelOrderId.
        if (cancelDialog == null) {
            cancelDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivity())
                    .setMessage(getString(R.string.tip_cancel_order))
                    .setCancelText(getString(R.string.text_button_cancel))
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.AbstractDismissListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.dismiss();
                            ((OrderListPresenter) presenter).cancelOrder(pendingCancelOrderId);
                        }
                    }).create();
        }
        cancelDialog.show();
    }

    private void showNoAuditionDialog() {
        // Single-button tip with a plain dismiss listener, shown by each branch of onCommentOrder
        // that finds nothing to comment.
        if (auditionDialog == null) {
            auditionDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivity())
                    .setMessage(getString(R.string.tip_no_audition_course))
                    .setSingleButton(true)
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.DismissListener()).create();
        }
        auditionDialog.show();
    }
    private void showNoRetractDetailDialog() {
        if (retractDetailDialog == null) {
            retractDetailDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivity())
                    .setMessage(getString(R.string.tip_no_retract_course_detail_information))
                    .setSingleButton(true)
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.DismissListener()).create();
        }
        retractDetailDialog.show();
    }

    @Override
    public void refreshOrders() {
        // Shows progress, then requests orders again with currentStatus and selectedStudent.
        showProgress();
        ((OrderListPresenter) presenter).refreshOrders(currentStatus, selectedStudent);
    }

    /**
     * Reloads the first page with the current status and student, the same as refreshOrders.
     */
    @Override
    public void hideLoading() {
        showProgress();
        ((OrderListPresenter) presenter).refreshOrders(currentStatus, selectedStudent);
    }

    @Override
    public void showRetractDetails(List<QueryRetractCourseDetailResponse.Result.RetractDetail> retract_details, String purchaseStage) {
        // Built once with a fixed message on the first call; every later call shows the same
        // dialog again.
        if (retractDialog == null) {
            retractDialog = new SimpleTipDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.tip_retract_course_message))
                    .setSingleButton(true)
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.DismissListener()).create();
        }
        retractDialog.show();
    }

    @Override
    public void showOrderStatus(String orderId, int status) {
        // Has no effect until showOrders has created an adapter.
        if (orderAdapter != null) {
            orderAdapter.updateSubOrderStatus(orderId, status);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Putting the layout into refreshing state runs the OnRefreshListener set in setupViews,
        // which reloads with currentStatus and selectedStudent.
        if (requestCode == 0x23 && resultCode == 0x24) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticker started in setupViews before the base class tears the activity down.
        OrderVH.ElapsedTimer.stopTicker();
        super.onDestroy();
    }
}
