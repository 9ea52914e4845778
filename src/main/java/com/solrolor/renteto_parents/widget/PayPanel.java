/*
 * A payment-method picker. The constructor inflates widget_pay_panel into this LinearLayout and
 * binds its views, and each click on a WeChat, AliPay or balance row or checkbox goes to onClick.
 * onClick checks that one box and tells the PayChangeDelegate which PayType was chosen.
 * setBalanceInfo shows the balance and preselects balance or AliPay depending on whether the
 * balance can pay, and can disable AliPay or show a tappable recharge hint. setPayChangeDelegate
 * must be called before setBalanceInfo, which calls the delegate without a null check.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrolor.renteto_parents.R;

public class PayPanel extends LinearLayout {


    /**
     * Fields are package-visible rather than private so the view binder in this package can assign
     * them.
     */
    @Bind(R.id.wechatPayChecker) CheckBox wechatPayChecker;
    @Bind(R.id.aliPayChecker)    CheckBox aliPayChecker;
    @Bind(R.id.aliPay)           RelativeLayout rlAliPay;
    @Bind(R.id.balancePayTag)    TextView       balancePayTag;
    @Bind(R.id.balancePayExtras) TextView       balancePayExtras;
    @Bind(R.id.balancePayChecker) CheckBox balancePayChecker;
    @Bind(R.id.balancePayDivider) View balancePayDivider;

    @Bind(R.id.balancePay)        View balancePay;

    /**
     * Receives selection and recharge events; it stays null until setPayChangeDelegate is called.
     */
    private PayChangeDelegate payChangeDelegate;

    public PayPanel(Context context) {
        this(context, null);
    }

    public PayPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the layout's views as children of this panel, so
        // ButterKnife.bind(this) on the next line can find them by id.
        LayoutInflater.from(context).inflate(R.layout.widget_pay_panel, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @OnClick({R.id.wechatPay, R.id.wechatPayChecker, R.id.aliPay, R.id.aliPayChecker, R.id.balancePay, R.id.balancePayChecker})
    public void onClick(View view) {
        // With no delegate the click is ignored here, though a clicked CheckBox has already
        // toggled itself.
        if (payChangeDelegate != null) {
            switch (view.getId()) {
                case R.id.wechatPay:
                case R.id.wechatPayChecker:
                    // CompoundButton toggles before its click listener runs, so tapping an already
                    // checked box unchecks it and selectChecker then checks it again.
                    selectChecker(R.id.wechatPayChecker);
                    payChangeDelegate.onPayTypeSelected(PayType.WeChatPay);
                    break;
                case R.id.aliPay:
                case R.id.aliPayChecker:
                    selectChecker(R.id.aliPayChecker);
                    payChangeDelegate.onPayTypeSelected(PayType.AliPay);
                    break;
                case R.id.balancePay:
                case R.id.balancePayChecker:
                    selectChecker(R.id.balancePayChecker);
                    payChangeDelegate.onPayTypeSelected(PayType.Balance);
                    break;
            }
        }
    }

    /**
     * Unchecks all three boxes, then checks the one matching id, keeping at most one selected; an
     * unknown id leaves all unchecked.
     */
    private void selectChecker(int id) {
        wechatPayChecker.setChecked(false);
        aliPayChecker.setChecked(false);
        balancePayChecker.setChecked(false);
        switch (id) {
            case R.id.wechatPayChecker:
                wechatPayChecker.setChecked(true);
                break;
            case R.id.aliPayChecker:
                aliPayChecker.setChecked(true);
                break;
            case R.id.balancePayChecker:
                balancePayChecker.setChecked(true);
                break;
        }
    }

    public void setPayChangeDelegate(PayChangeDelegate delegate) {
        this.payChangeDelegate = delegate;
    }

    /**
     * GONE removes the row and its divider from layout, not just from view.
     */
    public void hideBalancePay() {
        balancePayDivider.setVisibility(GONE);
        balancePay.setVisibility(GONE);
    }

    /**
     * The float is appended as Java prints it, so 12.5 shows as 12.5 and 10 as 10.0.
     */
    public void setBalanceInfo(float amount, boolean payable,int type) {
        balancePayTag.setText("账户余额:￥" + amount);
        if (payable) {
            selectChecker(R.id.balancePayChecker);
            payChangeDelegate.onPayTypeSelected(PayType.Balance);
            balancePay.setClickable(true);
            balancePayChecker.setEnabled(true);
            balancePayExtras.setVisibility(GONE);
            // With type 0 and a payable balance, AliPay is disabled; any other type leaves it
            // selectable.
            if (type == 0){
                disableAliPay();
            }
        } else {
            // When the balance cannot pay, AliPay is selected and reported, and the balance row
            // and checker stop taking input.
            selectChecker(R.id.aliPayChecker);
            payChangeDelegate.onPayTypeSelected(PayType.AliPay);
            balancePayExtras.setVisibility(VISIBLE);
            balancePay.setClickable(false);
            balancePayChecker.setEnabled(false);
            SpannableString ss = new SpannableString("余额不足,无法选择,您可以去充值");
            // The span covers characters 14 to 16 of this 16-character text, which are its last
            // two. Tapping them asks the delegate to recharge when one is set.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (payChangeDelegate != null) {
                        payChangeDelegate.onRecharge();
                    }
                }
            }, 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A ClickableSpan receives taps only through a movement method that dispatches them,
            // so one is set on the text view along with the text.
            balancePayExtras.setMovementMethod(SpanClickMovementMethod.getInstance());
            balancePayExtras.setText(ss);
        }
    }

    /**
     * Makes both the AliPay checker and row unclickable and disabled; it does not change which box
     * is checked.
     */
    public void disableAliPay() {
        aliPayChecker.setClickable(false);
        aliPayChecker.setEnabled(false);
        rlAliPay.setClickable(false);
        rlAliPay.setEnabled(false);
    }

    /**
     * Checks the AliPay box and stops clicks on it and its row. It leaves the other boxes and the
     * delegate untouched, so a balance selection may stay checked alongside it.
     */
    public void lockAliPay() {
        aliPayChecker.setClickable(false);
        aliPayChecker.setChecked(true);
        rlAliPay.setClickable(false);
    }

    public interface PayChangeDelegate {
        void onPayTypeSelected(PayType payType);
        void onRecharge();
    }

    public enum PayType {
        /**
         * Each constant keeps a string code in label.
         */
        WeChatPay("4"), AliPay("2"), Balance("0");
        private String label;

        PayType(String label) {
            this.label = label;
        }
    }

}
