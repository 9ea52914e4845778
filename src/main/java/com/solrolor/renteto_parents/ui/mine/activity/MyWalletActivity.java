/*
 * Runs the wallet screen: it shows the balance and bank card count that an AccountPresenter loads
 * on every resume, and it routes the top-up, withdraw and bank-card buttons. The presenter reports
 * back through showBalance, showBankCardCount and resetBankCards, which fill the text views and
 * set the bankCardCount and bankCardsLoaded state read by the withdrawal checks. Withdrawal is a
 * chain of checks: a numeric balance, then a balance of at least 2000, then loaded bank cards with
 * at least one card. When data is missing, a step shows loading and asks the presenter to load it.
 * Because checkBalanceLimit and proceedWithdraw are view-interface methods, the presenter can
 * resume the chain.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.AccountPresenter;
import com.solrolor.renteto_parents.ui.mine.view.SettingsView;
import com.solrolor.renteto_parents.utils.DialogHelper;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.StatusBarUtils;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import rx.functions.Action1;

public class MyWalletActivity extends BaseMvpActivity implements SettingsView {

    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.bankCardCounter)
    TextView bankCardCounter;
    /**
     * Raw count string from the presenter, emptied by resetBankCards; hasBankCards parses it, so
     * an empty or null value counts as no cards.
     */
    private String bankCardCount;//银行卡数量
    /**
     * Only showBankCardCount sets it true; onResume, resetBankCards and a reload request in
     * proceedWithdraw set it false.
     */
    private boolean bankCardsLoaded = false;//是否已加载银行卡信息

    @Override
    protected BasePresenter createPresenter() {
        return createWalletPresenter();
    }

    /**
     * A logged-in user gets the wallet directly; otherwise LoginActivity starts with a Target
     * whose class and payload both name this screen.
     */
    public static void start(Activity activity){
        if(UserSession.isLoggedIn()){
            activity.startActivity(new Intent(activity, MyWalletActivity.class));
        }else{
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = "MyWalletActivity";
            target.activityClass = MyWalletActivity.class;
            LoginActivity.start(activity, target);
        }
    }

    @Override
    protected boolean useLightStatusBar() {
        return false;
    }

    protected AccountPresenter createWalletPresenter() {
        return new AccountPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_wallet_header_bkg);
        // Clicks on the toolbar's right text button pass through the RxUtils throttling
        // transformer before opening the balance records screen with argument 1.
        RxView.clicks(((ToolbarWrapper) toolbar).getRightTextButton()).compose(RxUtils.<Void>throttleTransformer()).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        BalanceRecordsActivity.start(getActivity(),1);
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the reloads, so a withdrawal tapped before the new count
        // arrives reloads the cards instead of trusting the old count. Both loads here pass false,
        // unlike the withdrawal path.
        bankCardsLoaded = false;
        ((AccountPresenter) presenter).loadAccount(false, false);
        ((AccountPresenter) presenter).loadBankCard(false);
    }

    @OnClick({R.id.topUp, R.id.withdraw, R.id.bankCards})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topUp:
                // Top-up needs a pay password; without one, the user is offered the dialog to set
                // it.
                if(UserSession.isPayPasswordSet()) {
                    TopUpActivity.start(this);
                }else {
                    showSetPayPasswordDialog();
                }
                break;
            case R.id.withdraw:
                checkBalanceAndWithdraw();
                break;
            case R.id.bankCards:
                MyBankCardsActivity.start(this);
                break;
        }
    }

    /**
     * An unparsable balance, such as empty text before the first load, shows loading and requests
     * the account with both flags true instead of running the limit check.
     */
    private void checkBalanceAndWithdraw() {
        if (isBalanceValid()) {
            checkBalanceLimit();
        } else {
            showLoadingWithResId(R.string.toast_loading_balance);
            ((AccountPresenter) presenter).loadAccount(true, true);
        }
    }

    @Override
    public void checkBalanceLimit() {
        // With text "2000" or "3500.5" the withdrawal proceeds; "1999.99", or text that does not
        // parse, shows the balance-too-low dialog.
        if (isBalanceAboveLimit()) {
            proceedWithdraw();
        } else {
            showBalanceLimitDialog();
        }
    }

    @Override
    public void proceedWithdraw() {
        // With cards loaded, a count above zero opens the withdrawal screen. A zero count asks the
        // user to add a card, or first to set a pay password if none is set. Without loaded cards,
        // it shows loading and requests the cards with true.
        if (isBankCardsLoaded()) {
            if (hasBankCards()) {
                WithDrawActivity.start(getActivity());
            } else {
                if(UserSession.isPayPasswordSet()){
                    showAddBankCardDialog();
                }else{
                    showSetPayPasswordDialog();
                }
            }
        } else {
            showLoading();
            ((AccountPresenter) presenter).loadBankCard(true);
            bankCardsLoaded = false;
        }
    }

    private boolean isBalanceValid() {
        boolean valid = true;
        try {
            Float.valueOf(balance.getText().toString());
        } catch (NumberFormatException e) {
            valid = false;
            e.printStackTrace();
        }
        return valid;
    }

    private boolean isBalanceAboveLimit() {
        boolean aboveLimit = false;
        try {
            Float balanceValue = Float.valueOf(balance.getText().toString());
            // The limit is inclusive, and any parse failure leaves the result false.
            aboveLimit = balanceValue >= 2000.0F;
        } catch (Exception e) {

        }
        return aboveLimit;
    }

    private boolean isBankCardsLoaded() {
        return bankCardsLoaded;
    }

    private void showBalanceLimitDialog() {
        DialogHelper.showBalanceLowDialog(getActivity(), new SimpleTipDialog.AbstractDismissListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }


    private boolean hasBankCards() {
        boolean hasCards = false;
        try {
            // "3" gives true and "0" gives false; "" or null throw and give false.
            hasCards = Integer.valueOf(bankCardCount) > 0;
        } catch (Exception e) {
            hasCards = false;
        }
        return hasCards;
    }

    private void showAddBankCardDialog() {
        DialogHelper.showNoBankCardDialog(getActivity(), new SimpleTipDialog.AbstractDismissListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
                // Confirming dismisses the dialog and opens the first add-card step in its
                // withdrawal mode.
                AddBankCardStep1Activity.startForWithdraw(getActivity());
            }
        });
    }

    @Override
    public void showBalance(String value) {
        balance.setText(value);
    }

    @Override
    public void showBankCardCount(String count) {
        bankCardCount = count;
        // The counter text is a format string with the count as its argument. Marking the cards
        // loaded afterwards lets proceedWithdraw rely on bankCardCount.
        bankCardCounter.setText(getString(R.string.text_bank_card_counter, count));
        bankCardsLoaded = true;
    }

    @Override
    public void resetBankCards() {
        bankCardCount = "";
        bankCardCounter.setText("");
        bankCardsLoaded = false;
    }

    private void showSetPayPasswordDialog() {
        DialogHelper.showSettingPayPasswordDialog(getActivity(), new SimpleTipDialog.AbstractDismissListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
                // Confirming opens the pay-password screen with the session phone and the argument
                // 4.
                ModifyPayPwdActivity.start(getActivity(), UserSession.getPhone(), 4);
            }
        });
    }
}
