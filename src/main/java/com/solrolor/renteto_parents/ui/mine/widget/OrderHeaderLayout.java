/*
 * Order header that shows one of several stub sections chosen by order status. bindOrder stores
 * the order and inflates the matching stub, after which that section's views are found by ID and
 * filled in: a countdown for status 1, a next-lesson date for 2, an exit label and refund for 3
 * and 4, a deadline for 5. Callers react through OnCancelListener when the countdown finishes or
 * is cancelled, and through OrderHeaderActionDelegate when the balance link is tapped.
 * setNextLessonDate and setRefundCoins work only after bindOrder has inflated the section holding
 * their view.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.OrdersResult;
import com.solrolor.renteto_parents.utils.DateUtils;
import com.solrolor.renteto_parents.widget.CountDownTimerView;

import java.util.Calendar;
import java.util.Date;

public class OrderHeaderLayout extends FrameLayout {

    @Bind(R.id.paying) ViewStub paying;

    @Bind(R.id.paied) ViewStub paid;

    @Bind(R.id.evaluating) ViewStub evaluating;

    @Bind(R.id.canceled) ViewStub canceled;

    @Bind(R.id.exitLesson) ViewStub exitLesson;

    /**
     * Guards the canceled stub so it is inflated once even when both showCanceled and status 5 ask
     * for it.
     */
    private boolean canceledShown = false;

    /**
     * Order set by bindOrder; the init methods read its creation time, time length and system
     * time, so bindOrder must come before them.
     */
    private OrdersResult.Orders.Order order;

    private CountDownTimerView countDownTimerView;

    private OnCancelListener cancelListener;

    private TextView nextLessonDateView;

    private TextView refundCoinsView;

    private TextView exitStatusView;

    private TextView stepIntoBalanceView;

    private OrderHeaderActionDelegate actionDelegate;

    private TextView canceledDateView;

    private Context context;

    /**
     * The listener is read only when the timer calls back, so it may be set any time before the
     * countdown ends.
     */
    public void setOnCancleListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public OrderHeaderLayout(Context context) {
        this(context, null);
    }

    public OrderHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_order_header, this, true);
        ButterKnife.bind(this);
    }

    public void bindOrder(OrdersResult.Orders.Order order) {
        this.order = order;
        setOrderStatus(order.getOrder_status());
    }

    /**
     * Hides the paying section and shows the canceled one, sharing the canceledShown flag with
     * status 5 so the canceled stub is inflated at most once.
     */
    public void showCanceled() {
        paying.setVisibility(GONE);
        if (!canceledShown) {
            canceled.inflate();
            initCanceledDate();
            canceledShown = true;
        }
    }

    // 1 = paying, 2 = paid, 3 = retreated, 4 = transferred, 5 = canceled
    private void setOrderStatus(int status) {
        // Statuses 3 and 4 share the exitLesson stub and differ only inside initExitStatus; any
        // other status inflates nothing. Each init call must follow its inflate, because it finds
        // views that exist only after the stub is replaced.
        switch (status) {
            case 1:
                paying.inflate();
                initCountDown();
                break;
            case 2:
                paid.inflate();
                initNextLessonDate();
                break;
            case 3:
            case 4:
                exitLesson.inflate();
                initExitStatus(status);
                break;
            case 5:
                if (!canceledShown) {
                    canceled.inflate();
                    initCanceledDate();
                    canceledShown = true;
                }
                break;
        }
    }

    /**
     * With show true, hides the paid section and inflates the evaluating stub; with false, nothing
     * changes.
     */
    public void showEvaluating(boolean show) {
        if (show) {
            if (paid != null) {
                paid.setVisibility(GONE);
            }
            evaluating.inflate();
            onEvaluating();
        }
    }

    /**
     * The deadline is the creation time plus time_length minutes, and start receives that deadline
     * minus the Date built from the order's system time, in milliseconds. For example, created
     * 10:00:00 with time_length 30 and system time 10:10:00 gives 20 minutes, so 1,200,000.
     */
    private void initCountDown() {
        countDownTimerView = (CountDownTimerView) findViewById(R.id.orderCountDownTimer);
        Date date = DateUtils.parseDate(order.getOrder_created(), DateUtils.DateFormatPattern.yyyy_MM_dd__HH___mm___ss);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, order.getTime_length());

        countDownTimerView.setCountDownDelegate(new CountDownTimerView.CountDownListener() {
            @Override
            public void onStart() {

            }

            // Both finish and cancel of the timer are reported to the listener as a cancellation;
            // with no listener set they are ignored.
            @Override
            public void onFinish() {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }

            @Override
            public void onCancel() {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }

            @Override
            public void onTick(int remain) {

            }
        });
        countDownTimerView.start(calendar.getTimeInMillis() - new Date(order.getSystem_time()).getTime());
    }

    private void initNextLessonDate() {
        nextLessonDateView = (TextView) findViewById(R.id.nextLessonDate);
    }

    /**
     * Needs status 2 to have been bound, since nextLessonDateView is found only in
     * initNextLessonDate.
     */
    public void setNextLessonDate(String content) {
        nextLessonDateView.setText(content);
    }

    /**
     * Status 3 shows the retreated label and sends taps on the balance link to the delegate,
     * looked up at click time. Status 4 shows the transferred label and hides that link.
     */
    private void initExitStatus(int status) {
        refundCoinsView = (TextView) findViewById(R.id.orderRetreatCoins);
        exitStatusView = (TextView) findViewById(R.id.exitStatus);
        stepIntoBalanceView = (TextView) findViewById(R.id.stepIntoBalance);
        switch (status) {
            case 3:
                exitStatusView.setText("已退班");
                stepIntoBalanceView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionDelegate != null) {
                            actionDelegate.onStepIntoBalance();
                        }
                    }
                });
                break;
            case 4:
                exitStatusView.setText("已转班");
                stepIntoBalanceView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Prefixes the amount with the currency sign; valid only after status 3 or 4 has set
     * refundCoinsView.
     */
    public void setRefundCoins(String s) {
        refundCoinsView.setText("￥" + s);
    }

    /**
     * Shows the same deadline the countdown uses, creation time plus time_length minutes,
     * formatted in the pattern it was parsed with; for example, 10:00:00 plus 30 gives 10:30:00.
     */
    private void initCanceledDate() {
        canceledDateView = (TextView) findViewById(R.id.orderCanceledDate);
        Date date = DateUtils.parseDate(order.getOrder_created(), DateUtils.DateFormatPattern.yyyy_MM_dd__HH___mm___ss);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, order.getTime_length());

        canceledDateView.setText(DateUtils.formatDate(calendar.getTime(), DateUtils.DateFormatPattern.yyyy_MM_dd__HH___mm___ss));
    }

    private void onEvaluating() {

    }

    /**
     * The delegate is read at click time, so it can be set before or after bindOrder.
     */
    public void setOrderHeaderActionDelegate(OrderHeaderActionDelegate actionDelegate) {
        this.actionDelegate = actionDelegate;
    }

    public interface OrderHeaderActionDelegate {
        void onStepIntoBalance();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
