/*
 * Runs a withdrawal from the user's balance to a chosen bank card. initViews sets up the card
 * pager and starts the card load, and onResume reloads the balance each time the screen returns.
 * The presenter's data arrives through showBankCards and showBalance, and showBalance also enables
 * the submit button. A submit tap passes through validateAndWithdraw, whose checks run in a fixed
 * order, and then through the pay-password check. Only a confirmed password reaches
 * WithDrawPresenter.withDraw, with the selected card id and the entered amount.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.api.response.BankCardsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.BankCardGalleryAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.WithDrawPresenter;
import com.solrolor.renteto_parents.ui.mine.view.BankCardView;
import com.solrolor.renteto_parents.utils.DialogHelper;
import com.solrolor.renteto_parents.utils.KeyboardUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.StatusBarUtils;
import com.solrolor.renteto_parents.widget.NumberPanel;
import com.solrolor.renteto_parents.widget.PasswordBoxPopupWindow;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;
import com.solrolor.renteto_parents.widget.XEditText;

import java.util.List;

import rx.functions.Action1;

public class WithDrawActivity extends BaseMvpActivity implements BankCardView {
    @Bind(R.id.bankCardPager)
    FancyCoverFlow bankCardPager;
    @Bind(R.id.withdrawMustAmount)
    TextView withdrawMustAmount;
    @Bind(R.id.withdrawAmount)
    XEditText withdrawAmount;
    @Bind(R.id.withDraw)
    Button withDraw;

    private BankCardGalleryAdapter bankCardAdapter;
    /**
     * Null until the pager reports a selection; while it is null, submit ignores taps.
     */
    private BankCardsResponse.Result.BankCard selectedCard;   //current selected bank card
    private PasswordBoxPopupWindow passwordPopup;
    /**
     * Stays 0 until showBalance parses a value, so before that the 2000 check fails; the submit
     * button is also disabled until then.
     */
    private float balance = 0;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    public static void start(Activity activity) {
        // Users who are not logged in go to LoginActivity instead, with a Target naming this
        // screen's class and a payload string.
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, WithDrawActivity.class));
        } else {
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = "WithDrawActivity";
            target.activityClass = WithDrawActivity.class;
            LoginActivity.start(activity, target);
        }
    }

    protected WithDrawPresenter createPresenter() {
        return new WithDrawPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_wallet_header_bkg);
        // "--" is shown until showBalance replaces it with the loaded balance.
        withdrawMustAmount.setText(getString(R.string.text_balance_amount, "--"));
        bankCardPager.setAnimationDuration(1500);
        // This listener is the only place selectedCard is set, so a withdrawal always uses
        // whichever card the pager last selected.
        bankCardPager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCard = bankCardAdapter.getCard(position);
                refreshCardSelection();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Unselected cards keep full opacity and saturation, shrink to 80% and are not rotated, so
        // the selected card stands out by size.
        bankCardPager.setUnselectedAlpha(1);
        bankCardPager.setUnselectedSaturation(1f);
        bankCardPager.setUnselectedScale(0.8f);
        bankCardPager.setMaxRotation(0);
        bankCardPager.setScaleDownGravity(0.5f);
        bankCardPager.setActionDistance(Integer.MAX_VALUE);
        // Stays disabled until showBalance runs, so no withdrawal can start before a balance is
        // known.
        withDraw.setEnabled(false);

        // Taps on the toolbar's right button pass through RxUtils.throttleTransformer before
        // opening the withdrawal records list.
        addSubscription(RxView
                .clicks(((ToolbarWrapper) toolbar).getRightTextButton())
                .compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        WithDrawCashActivity.start(getActivity());
                    }
                }));
        ((WithDrawPresenter) presenter).loadBankCards();
    }

    @Override
    protected void onResume() {
        // Reloading here rather than in initViews refreshes the balance every time the user comes
        // back to this screen.
        super.onResume();
        ((WithDrawPresenter) presenter).loadBalance();
    }

    private void refreshCardSelection() {

    }

    @Override
    public void showBankCards(List<BankCardsResponse.Result.BankCard> cards) {
        // Each call builds a new adapter, replacing any earlier card list.
        bankCardAdapter = new BankCardGalleryAdapter(cards);
        bankCardPager.setAdapter(bankCardAdapter);
    }

    @OnClick(R.id.withDraw)
    public void onClick() {
        submit();
    }

    private void submit() {
        // With no selected card the tap does nothing and shows no message.
        if (selectedCard != null) {
            validateAndWithdraw();
        }
    }

    private void validateAndWithdraw() {
        // The amount is read here for validation, and read again in onPasswordOk, so the value
        // submitted is the field's text at the moment the password is confirmed.
        String amountInput = withdrawAmount.getNonSeparatorText();
        // Checks run in this order: empty input, balance below 2000, amount that truncates to zero
        // cents, amount above balance. The first failing check shows its message and stops. With a
        // balance of 2500, "" asks for input, "0.001" is invalid, "3000" is insufficient, and
        // "2500" goes on to the password check.
        if (!TextUtils.isEmpty(amountInput)) {
            // The limit applies to the balance, not the amount: with a balance of 1500, any amount
            // shows the limit dialog.
            if (isAboveLimit()) {
                if (!isZeroAmount(amountInput)) {
                    if (!exceedsBalance(amountInput)) {
                        checkPayPassword();
                    } else {
                        showInsufficientToast();
                    }
                } else {
                    showInvalidAmountToast();
                }

            } else {
                showLimitDialog();
            }

        } else {
            showToastResId(R.string.toast_empty_with_draw_coins);
            // Focusing the field and toggling the keyboard lets the user type the missing amount
            // straight away.
            focusAmountInput(withdrawAmount);
        }
    }

    private boolean isZeroAmount(String amountInput) {
        // Starts true, so input that cannot be parsed counts as zero and gets the invalid-amount
        // toast.
        boolean isZero = true;
        try {
            // The amount is turned into whole cents by truncation: 0.009 gives 0.9, which casts to
            // 0 and counts as zero, while 0.5 gives 50.
            isZero = (int) (AmountUtils.parseFloat(amountInput) * 100) == 0;
        } catch (Exception e) {

        }
        return isZero;
    }

    /* Check if input amount exceeds current balance
       Return true if exceed, otherwise false.
    */
    private boolean exceedsBalance(String amountInput) {
        // Starts true, so unparseable input is treated as exceeding the balance.
        boolean exceed = true;
        try {
            // The float balance is compared through its decimal string, so float-to-double
            // widening noise does not count: 0.1f widened directly is 0.10000000149..., but
            // String.valueOf gives "0.1". An amount equal to the balance compares as 0 and is
            // allowed.
            exceed = Double.valueOf(amountInput).compareTo(Double.valueOf(String.valueOf(balance))) == 1;
        } catch (Exception e) {

        }
        return exceed;
    }

    /* Check if current balance is at least 2000 units
       Return true if so, otherwise false.
    */
    private boolean isAboveLimit() {
        return balance >= 2000;
    }

    private void showLimitDialog() {
        // Confirming only closes the dialog; the withdrawal is not attempted.
        DialogHelper.showBalanceLowDialog(getActivity(), new SimpleTipDialog.AbstractDismissListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    private void showInvalidAmountToast() {
        showToastResId(R.string.toast_with_draw_coins_invalid);
    }

    private void showInsufficientToast() {
        showToastResId(R.string.toast_with_draw_not_enough);
    }


    private void checkPayPassword() {
        // With no pay password set, the user is sent to set one, and the withdrawal must be
        // submitted again afterwards.
        if (UserSession.isPayPasswordSet()) {
            showPasswordPopup();
        } else {
            showSetPayPasswordDialog();
        }
    }

    private void showSetPayPasswordDialog() {
        DialogHelper.showSettingPayPasswordDialog(getActivity(), new SimpleTipDialog.AbstractDismissListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
                // Passes the session's phone number and the value 4, the same arguments the
                // forgot-password link in the popup uses.
                ModifyPayPwdActivity.start(getActivity(), UserSession.getPhone(), 4);
            }
        });
    }

    private void focusAmountInput(EditText et) {
        et.requestFocus();
        KeyboardUtils.toggleKeyboard(getActivity());
    }

    @Override
    public void showBalance(String content) {
        withdrawMustAmount.setText(getString(R.string.text_balance_amount, content));
        // The text is shown before parsing, and the parsed value is what the 2000 limit and the
        // balance comparison use.
        balance = Float.valueOf(content);
        // This is the only place the submit button is enabled.
        withDraw.setEnabled(true);
    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter appear in a one-button dialog that just closes itself.
        DialogHelper.showMessageDialog(getActivity(), message, new SimpleTipDialog.AbstractDismissListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }


    private void showPasswordPopup() {
        // The popup is created once and reused. Its listeners read selectedCard and the amount
        // field when the password is confirmed, not when the popup was built.
        if (passwordPopup == null) {
            passwordPopup = new PasswordBoxPopupWindow(getActivity(), new PasswordBoxPopupWindow.PasswordBoxListener() {
                @Override
                public void onForgotPassword() {
                    ModifyPayPwdActivity.start(getActivity(), UserSession.getPhone(), 4);
                }
            }, new NumberPanel.OnPasswordOkListener() {

                @Override
                public void onPasswordOk(String password) {
                    passwordPopup.dismiss();
                    ((WithDrawPresenter) presenter).withDraw(password, selectedCard.id, withdrawAmount.getNonSeparatorText());
                }
            });
        }
        // PopupWindow ignores showAtLocation while it is already showing. Dismissing first makes a
        // repeated submit show the popup again at the bottom of the screen.
        passwordPopup.dismiss();
        passwordPopup.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
    }

}
