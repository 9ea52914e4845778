/*
 * Lets a logged-in user top up the account balance through AliPayTopUpPresenter, and start sends
 * users who are not logged in to LoginActivity instead. initViews links the toolbar's right button
 * to the balance records screen and sets up the pay panel. The top-up button checks the typed
 * amount and passes it on to the presenter. The presenter reports back through the PaymentView
 * callbacks. showMessage compares the reported code with fixed strings to decide whether to post
 * an EmptyEvent, show a toast and close.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.model.event.EmptyEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.AliPayTopUpPresenter;
import com.solrolor.renteto_parents.ui.mine.view.PaymentView;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.PayPanel;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import rx.functions.Action1;

public class TopUpActivity extends BaseMvpActivity implements PaymentView {

    @Bind(R.id.topUpAmount)
    EditText topUpAmount;
    @Bind(R.id.payPanel)
    PayPanel payPanel;

    private PayPanel.PayType selectedPayMethod = PayPanel.PayType.AliPay;

    /**
     * Serial number of the last top-up order, set once the order is created.
     */
    private String serialNumber;

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 启动，如果已登录则启动本Activity，反之登录
     *
     * @param activity{@link Activity} 启动Acitivity
     */
    public static void start(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, TopUpActivity.class));
        } else {
            // The target carries this class and the payload "TopUpActivity" into
            // LoginActivity.start.
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = "TopUpActivity";
            target.activityClass = TopUpActivity.class;
            LoginActivity.start(activity, target);
        }
    }

    protected AliPayTopUpPresenter newPresenter() {
        return new AliPayTopUpPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_top_up;
    }

    @Override protected void initViews() {
        // The cast assumes the base class's toolbar is a ToolbarWrapper. The subscription is
        // registered through addSubscription, and the RxUtils throttle transformer limits how
        // often repeated taps on the right button open the records screen.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(((ToolbarWrapper) toolbar).getRightTextButton())
                               .compose(RxUtils.throttleTransformer())
                               .subscribe(new Action1<Void>() {
                                   @Override public void call(Void aVoid) {
                                       openBalanceRecords(aVoid);
                                   }

                                   private void openBalanceRecords(Void aVoid) {
                                       BalanceRecordsActivity.start(getActivity(), 3);
                                   }
                               }));
        initPayPanel();
    }

    @OnClick(R.id.topUp)
    public void onClick() {
        if (TextUtils.isEmpty(topUpAmount.getText().toString())) {
            //提示请选择充值金额
            showToastResId(R.string.toast_input_topup_coins);
        } else {
            String amount = topUpAmount.getText().toString();
            // The amount is converted to hundredths only to reject zero. "12.5" gives 1250 and
            // passes, while "0.001" gives 0.1, which the cast truncates to 0, so it is refused.
            // The presenter still receives the original text, not this value. This local int hides
            // the topUpAmount field for the rest of the branch.
            int topUpAmount = (int) (AmountUtils.parseAmount(amount) * 100.0);
            if (topUpAmount == 0) {
                showToast("请您输入正确的金额");
                return;
            }
            ((AliPayTopUpPresenter) presenter).payByAliPay(UserSession.getId(), amount);
        }
    }

    private void initPayPanel() {
        payPanel.hideBalancePay();
        payPanel.lockAliPay();
        payPanel.setPayChangeDelegate(new PayPanel.PayChangeDelegate() {
            @Override public void onPayTypeSelected(PayPanel.PayType payType) {
                selectedPayMethod = payType;
            }

            @Override public void onRecharge() {

            }
        });
    }

    @Override public void showPayment(OrderPaymentResponse orderPaymentResponse) {

    }

    @Override public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override public void showError(String message) {

    }

    @Override public void hideLoading() {

    }

    @Override public void showMessage(String message) {
        // Only "9000" counts as success: it posts an EmptyEvent on the EventBus, shows the success
        // toast and finishes. "6001" does nothing, "8000" shows a toast, and any other message is
        // ignored.
        if (TextUtils.equals("9000", message)) {
            EventBus.post(new EmptyEvent());
            showToastResId(R.string.topUp_success);
            finish();
        } else if (TextUtils.equals("6001", message)) {

        } else if (TextUtils.equals("8000", message)) {
            showToast("支付异常");
        }
    }
}
