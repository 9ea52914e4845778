/*
 * Shows an unpaid order with its trade number, amount, item names and a payment deadline
 * countdown, and lets the user pay from their balance behind a pay-password popup or through
 * AliPay via PaymentPresenter. The order comes either as an AddOrderResponse in the intent or,
 * given only an order id, from presenter.confirmPayment. In both cases showOrderCreated fills the
 * views, stores payMoney and timeLength, and starts the countdown. The presenter reports back
 * through the PayView methods, and the success paths post a CodeMessage, open
 * PayOrderSuccessActivity with payMoney and finish. The back key and the toolbar arrow both open a
 * confirm-exit dialog.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.CheckPayStatusResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.model.event.CodeMessage;
import com.solrolor.renteto_parents.model.event.HostHolder;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.activity.ModifyPayPwdActivity;
import com.solrolor.renteto_parents.ui.mine.activity.TopUpActivity;
import com.solrolor.renteto_parents.ui.timetable.checkout.PaymentPresenter;
import com.solrolor.renteto_parents.ui.timetable.view.PayView;
import com.solrolor.renteto_parents.utils.DateUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.ViewUtils;
import com.solrolor.renteto_parents.widget.CountDownTimerView;
import com.solrolor.renteto_parents.widget.NumberPanel;
import com.solrolor.renteto_parents.widget.PasswordBoxPopupWindow;
import com.solrolor.renteto_parents.widget.PayPanel;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class PayOrderConfirmActivity extends BaseMvpActivity implements PayView {
    @Bind(R.id.pay)
    Button pay;
    @Bind(R.id.tv_order_num)
    TextView tv_order_num;
    @Bind(R.id.tv_pay_cost)
    TextView tv_pay_cost;
    @Bind(R.id.ll_course_list)
    LinearLayout ll_course_list;
    @Bind(R.id.countDownTimer)
    CountDownTimerView countDownTimer;
    @Bind(R.id.sv_pay_view)
    ScrollView sv_pay_view;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.payPanel)
    PayPanel payPanel;
    /**
     * Trade number saved by showCheckError and later passed to checkPayStatus when
     * showAliPayResult gets the success code.
     */
    private String tradeNo;
    private PasswordBoxPopupWindow passwordPopup;
    /**
     * Set only by the PayPanel delegate in initData, and read when pay is clicked to choose the
     * payment path.
     */
    PayPanel.PayType paymentType;
    private String orderId;
    private String userId;
    private AddOrderResponse addOrderResponse;
    private boolean fromSuborder = false;
    /**
     * True from initData until onDestroy. The countdown's onFinish changes the pay button only
     * while it is true.
     */
    private boolean pageActive;
    /**
     * Amount string taken from result.money in showOrderCreated. It is parsed for the AliPay zero
     * check and for getTotalPrice, and handed to the success screen.
     */
    private String payMoney;
    /**
     * Payment time limit in minutes, as a string, from result.time_length. It sets the countdown
     * deadline and the exit dialog message.
     */
    private String timeLength;
    /**
     * Built on first use and then reused.
     */
    private SimpleTipDialog cancelDialog;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Passes fromSuborder through as given, but initData reads orderID only when that flag is
     * false, so callers of this entry point must pass false.
     */
    public static void startWithOrderId(Activity activity, String orderId, boolean fromSuborder) {
        Intent intent = new Intent(activity, PayOrderConfirmActivity.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("FROM_SUBORDER", fromSuborder);
        ActivityLauncher.Navigator.start(activity, intent);
    }

    /**
     * initData reads PAYMENT only when FROM_SUBORDER is true, so this entry point needs
     * fromSuborder true to show the order.
     */
    public static void startWithPayment(Activity activity, AddOrderResponse payment, boolean fromSuborder) {
        Intent intent = new Intent(activity, PayOrderConfirmActivity.class);
        intent.putExtra("PAYMENT", payment);
        intent.putExtra("FROM_SUBORDER", fromSuborder);
        ActivityLauncher.Navigator.start(activity, intent);
    }


    @Override
    protected void initViews() {
        // Loads the order data before wiring the listeners.
        initData();
        setupListeners();
    }

    public void setupListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        // Pay clicks go through RxUtils.throttleTransformer before they reach onPayClicked. The
        // subscription is registered with addSubscription.
        addSubscription(RxView.clicks(pay).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                onPayClicked(v);
            }

            public void onPayClicked(Void v) {
                switch (paymentType) {
                    case Balance:

                        payWithBalance();
                        break;
                    case AliPay:
                        // Converts the amount to cents by truncation, for example "12.50" gives
                        // 1250. If it comes out as 0 cents, as "0.00" does, AliPay is refused with
                        // a toast saying only balance payment is possible.
                        int cent = (int) (AmountUtils.parseAmount(payMoney) * 100);
                        if (cent == 0) {
                            showToast("只能用余额支付");
                            return;
                        }
                        // If either id is empty, the click is dropped without any message.
                        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(userId)) return;
                        ((PaymentPresenter) presenter).payOrder(orderId, userId);
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    /**
     * A user who already has a pay password gets the password popup, anchored to the toolbar.
     * Otherwise the user is sent to ModifyPayPwdActivity with mode value 4, while the
     * forgot-password link below passes 5.
     */
    private void payWithBalance() {
        if (UserSession.isPayPasswordSet()) {
            showPasswordPopup(toolbar);
        } else {
            ModifyPayPwdActivity.start(getActivityContext(), UserSession.getPhone(), 4);
        }
    }

    private void showPasswordPopup(View parent) {
        // The popup and its listeners are created once and shown again on later clicks.
        if (passwordPopup == null) {
            passwordPopup = new PasswordBoxPopupWindow(getActivity(), new PasswordBoxPopupWindow.PasswordBoxListener() {
                @Override
                public void onForgotPassword() {
                    ModifyPayPwdActivity.start(getActivityContext(), UserSession.getPhone(), 5);
                }
            }, new NumberPanel.OnPasswordOkListener() {
                @Override
                public void onPasswordOk(final String pwd) {
                    ((PaymentPresenter) presenter).payWithBalance(UserSession.getId(), pwd, orderId);
                    passwordPopup.dismiss();
                }
            });
        }
        passwordPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    public void initData() {
        pageActive = true;
        // If the extra is absent this defaults to true, which means the PAYMENT path.
        fromSuborder = getIntent().getBooleanExtra("FROM_SUBORDER", true);
        userId = UserSession.getId();
        if (fromSuborder) {
            // In this path the order is displayed at once from the parcelled response. In the else
            // path the screen waits until showOrderCreated runs.
            addOrderResponse = getIntent().getParcelableExtra("PAYMENT");
            orderId = addOrderResponse.result.order_id;

            showOrderCreated(addOrderResponse);
        } else {
            orderId = getIntent().getStringExtra("orderID");
            ((PaymentPresenter) presenter).confirmPayment(orderId, userId);
        }

        payPanel.setPayChangeDelegate(new PayPanel.PayChangeDelegate() {
            @Override
            public void onPayTypeSelected(PayPanel.PayType payType) {
                // paymentType is stored before the switch, which holds only a default case and so
                // returns without doing anything else.
                paymentType = payType;
                switch (payType) {
                    default:
                        return;
                }
            }

            @Override
            public void onRecharge() {
                // Recharge opens TopUpActivity. The balance shown is refreshed here only through
                // loadBalance calls, such as the one in showPayFailure.
                TopUpActivity.start(getActivityContext());
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_confirm;
    }

    protected PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }


    /**
     * On "9000", asks the presenter to check the payment status using the tradeNo saved by
     * showCheckError. On "8000", shows a payment-error toast. Any other code is ignored.
     */
    @Override
    public void showAliPayResult(String resultStatus) {
        if (TextUtils.equals("9000", resultStatus)) {
            ((PaymentPresenter) presenter).checkPayStatus(tradeNo);
        } else if (TextUtils.equals("8000", resultStatus)) {
            showToast("支付异常");
        }
    }

    /**
     * Carries out the same completion steps as a true showPayStatus: post CodeMessage(1, orderId),
     * open the success screen with payMoney, and finish.
     */
    @Override
    public void showLoading() {
        EventBus.post(new CodeMessage(1, orderId));
        PayOrderSuccessActivity.start(getActivity(), orderId, payMoney);
        finish();
    }

    @Override
    public void showPayStatus(CheckPayStatusResponse response) {
        // A false status leaves the screen open with no message.
        if (response.status) {
            EventBus.post(new CodeMessage(1, orderId));
            PayOrderSuccessActivity.start(getActivity(), orderId, payMoney);
            finish();
        }
    }

    /**
     * Hands the balance, the bill flag and the total price to payPanel, which shows them.
     */
    @Override
    public void showPrice(float balance, boolean balanceBill, int totalPrice) {
        payPanel.setBalanceInfo(balance, balanceBill, totalPrice);
    }

    @Override
    public void showOrderError(String message) {
        // A single-button notice that cannot be dismissed by touching outside it. Confirming only
        // closes the dialog, so the user stays on the page.
        new SimpleTipDialog.Builder()
                .setContext(getActivityContext())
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
                .create()
                .show();
    }

    @Override
    public double getTotalPrice() {
        // Returns the parsed payMoney, the same value the AliPay zero-cent check uses.
        return AmountUtils.parseAmount(payMoney);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showConfirmFailure() {
        showToast("支付异常");
    }

    @Override
    public void showCheckError(String tradeNo) {
        // Only stores the trade number. showAliPayResult uses it later for the status check.
        this.tradeNo = tradeNo;
    }

    @Override
    public void hideLoading() {
        // Hides the whole order scroll view. showOrderCreated makes it visible again.
        sv_pay_view.setVisibility(View.GONE);
    }

    @Override
    public void showPaySuccess() {
        showPaySuccessDialog();
    }

    @Override
    public void showOrderCreated(AddOrderResponse addOrderResponse) {
        ((PaymentPresenter) presenter).loadBalance(UserSession.getId());
        sv_pay_view.setVisibility(View.VISIBLE);
        AddOrderResponse.ResultBean result = addOrderResponse.result;
        tv_order_num.setText(result.trade_no);
        payMoney = result.money;
        timeLength = result.time_length;
        tv_pay_cost.setText(getString(R.string.mall_cost, payMoney));
        List<String> goods = result.goods_names;
        // Adds one 13dp TextView per item name. Every item except the first gets a top margin of
        // 25, in raw pixels, so space appears only between items. An empty list adds nothing.
        for (int i = 0; i < goods.size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setTextColor(getResources().getColor(R.color.color333333));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.topMargin = 25;
            }
            textView.setLayoutParams(layoutParams);
            textView.setText(goods.get(i));
            ll_course_list.addView(textView);
        }
        // The deadline is the creation time plus time_length minutes. For example, created at
        // 10:00:00 with "30" gives 10:30:00. parseInt throws if time_length is not an integer.
        Date createDate = DateUtils.parseDate(result.created, DateUtils.DateFormatPattern.yyyy_MM_dd__HH___mm___ss);
        Calendar c = Calendar.getInstance();
        c.setTime(createDate);
        int countDownTimeMinute = Integer.parseInt(timeLength);
        c.add(Calendar.MINUTE, countDownTimeMinute);
        countDownTimer.setCountDownDelegate(new CountDownTimerView.CountDownListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Greys out and disables the pay button when time runs out, but only while the
                // page is still active.
                if (pageActive) {
                    ViewUtils.setViewEnabledAlpha(pay, false);
                }

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onTick(int millisUntilFinished) {

            }
        });


        // system_time is in seconds, so it is multiplied by 1000 to get milliseconds.
        long serverTimeInMillis = Long.parseLong(result.system_time) * 1000;
        Date serverDate = new Date(serverTimeInMillis);
        // The remaining time is measured against the server's clock, not the device's. With the
        // 10:30:00 deadline above and a server time of 10:10:00, this starts the timer with
        // 1,200,000 ms.
        countDownTimer.start(c.getTimeInMillis() - serverDate.getTime());
    }

    @Override
    public void showPayFailure() {
        //刷新余额
        ((PaymentPresenter) presenter).loadBalance(UserSession.getId());
    }

    @Override
    public void showCreateError(String message) {
        showToast(message);
    }

    /**
     * Returns this activity where listeners and constructors need an Activity.
     */
    public Activity getActivity() {
        return this;
    }

    public void showExitDialog() {
        if (cancelDialog == null) {
            cancelDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivityContext())
                    .setMessage(getString(R.string.time_length, timeLength))
                    .setTitle("您确定要放弃支付吗？")
                    .setCancelText("确定放弃")
                    .setConfirmText("继续支付")
                    .setCancelableOnTouchOutside(false)
                    .setListener(new SimpleTipDialog.ButtonListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // The cancel button ("give up") closes the page, while confirm
                            // ("continue paying") only closes the dialog.
                            finish();
                        }

                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .create();
        }
        cancelDialog.show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key opens the exit dialog. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return false;
    }

    public void showPaySuccessDialog() {
        new SimpleTipDialog.Builder()
                .setContext(getActivityContext())
                .setMessage("支付成功,请稍候去我的订单查看订单状态")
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
                        // Confirming posts the same HostHolder page name that
                        // PayOrderSuccessActivity posts, then closes the dialog and the page. Any
                        // other dismissal closes the page as well.
                        EventBus.post(new HostHolder("PayOrderSuccessActivity"));
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pageActive so that a countdown finishing after destruction leaves the pay button
        // alone.
        pageActive = false;
    }

}
