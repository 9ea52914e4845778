/*
 * Handles the first step of adding a bank card: the user enters the owner name and card number,
 * has the number validated by tapping the click frame, then enters a pay password so
 * BankCardPresenter can add the card. The presenter's view callbacks drive the state. showLoading
 * clears typeLookupPending, showError writes into the card-type label, and hideLoading ends the
 * screen by either opening withdrawal or returning result 53. Every edit to the number sets the
 * flag again and resets validation, so submitting needs a fresh validation after the last edit.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.BankCardPresenter;
import com.solrolor.renteto_parents.ui.mine.view.ProfileView;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.utils.DialogHelper;
import com.solrolor.renteto_parents.utils.KeyboardUtils;
import com.solrolor.renteto_parents.widget.NumberPanel;
import com.solrolor.renteto_parents.widget.PasswordBoxPopupWindow;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;
import com.solrolor.renteto_parents.widget.XEditText;

import rx.functions.Action1;

public class AddBankCardStep1Activity extends BaseMvpActivity implements ProfileView {

    @Bind(R.id.bankCardOwner) XEditText bankCardOwner;
    @Bind(R.id.bankCardNumber) XEditText bankCardNumber;
    @Bind(R.id.bankCardType) TextView bankCardType;
    @Bind(R.id.nextStep) Button nextStep;
    private PasswordBoxPopupWindow popupWindow;
    /**
     * Starts true so nothing can be submitted before any validation. Only showLoading clears it,
     * and every number edit sets it again.
     */
    private boolean typeLookupPending = true;

    @Override protected BasePresenter createPresenter() {
        return this.createPresenterInstance();
    }

    /**
     * Starts the screen for a result with request code 52; success comes back as result 53 from
     * hideLoading. A non-empty owner fills the owner field and locks it.
     */
    public static void startForLastOwner(Activity activity, @Nullable String lastOwner) {
        Intent intent = new Intent(activity, AddBankCardStep1Activity.class);
        intent.putExtra("LAST_BANK_CARD_OWNER", lastOwner);
        activity.startActivityForResult(intent, 52);
    }

    /**
     * Starts the screen without asking for a result. The extra makes hideLoading open
     * WithDrawActivity instead of setting a result.
     */
    public static void startForWithdraw(Activity activity) {
        Intent intent = new Intent(activity, AddBankCardStep1Activity.class);
        intent.putExtra("START_FOR_WITH_DRAW", true);
        activity.startActivity(intent);
    }

    protected BankCardPresenter createPresenterInstance() {
        return new BankCardPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_add_bank_card_step1;
    }

    @Override protected void initViews() {
        String lastOwner = getIntent().getStringExtra("LAST_BANK_CARD_OWNER");
        if (!TextUtils.isEmpty(lastOwner)) {
            bankCardOwner.setText(lastOwner);
            bankCardOwner.setEnabled(false);
            // Posting the focus request runs it on a later main-thread pass, after initViews has
            // returned.
            bankCardNumber.post(new Runnable() {
                @Override public void run() {
                    bankCardNumber.requestFocus();
                }
            });
        }

        // RxBinding emits the current text once on subscribe, so this block also runs at startup.
        // It resets validation and clears the type label before any edit.
        addSubscription(RxTextView.textChangeEvents(bankCardNumber).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override public void call(TextViewTextChangeEvent aVoid) {
                typeLookupPending = true;
                ((BankCardPresenter) presenter).resetValidation();
                // showError also calls updateNextButton, so the button state is recomputed twice
                // per edit.
                showError("");
                updateNextButton();
            }
        }));
        addSubscription(RxTextView.textChangeEvents(bankCardOwner).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override public void call(TextViewTextChangeEvent aVoid) {
                updateNextButton();
            }
        }));
    }

    private void updateNextButton() {
        boolean ownerFilled = !TextUtils.isEmpty(this.bankCardOwner.getNonSeparatorText());
        // The number counts only when it is non-empty with separators stripped and the presenter
        // reports the card supported.
        boolean numberValid = !TextUtils.isEmpty(this.bankCardNumber.getNonSeparatorText()) && ((BankCardPresenter) this.presenter).isSupported();
        this.nextStep.setEnabled(ownerFilled && numberValid);
    }


    /**
     * Nothing is shown here. Clearing typeLookupPending is the only effect, and canSubmit needs it
     * together with isSupported.
     */
    @Override public void showLoading() {
        typeLookupPending = false;
    }

    /**
     * 1.Bank is recognized.
     * 2.type lookup is done.
     */
    private boolean canSubmit() {
        return ((BankCardPresenter) presenter).isSupported() && !typeLookupPending;
    }

    @OnClick({
            R.id.supportedBankCards, R.id.clickFrame, R.id.nextStep
    }) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clickFrame:
                ((BankCardPresenter) presenter).validateCardNumber(bankCardNumber.getNonSeparatorText());
                break;
            case R.id.supportedBankCards:
                SupportedBankCardsActivity.start(this);
                break;
            case R.id.nextStep:
                // Checks run in the order owner, number, lookup, and the first failure shows its
                // toast and stops. For example, an empty owner never reaches the number check.
                if (TextUtils.isEmpty(bankCardOwner.getNonSeparatorText())) {
                    showToastResId(R.string.toast_input_bank_card_owner);
                    focusAndHideKeyboard(bankCardOwner);
                    break;
                } else if (TextUtils.isEmpty(bankCardNumber.getNonSeparatorText())) {
                    showToastResId(R.string.toast_input_bank_card_number);
                    focusAndHideKeyboard(bankCardNumber);
                    break;
                } else if (!canSubmit()) {
                    showToastResId(R.string.toast_un_known_bank_card_type);
                    break;
                }
                showPasswordBox();
                break;
        }
    }

    private void focusAndHideKeyboard(View v) {
        v.requestFocus();
        KeyboardUtils.toggleKeyboard(getActivityContext());
    }

    /**
     * Also called with an empty string to clear the label after each number edit.
     */
    @Override public void showError(String s) {
        this.bankCardType.setText(s);
        updateNextButton();
    }

    private void showPasswordBox() {
        // The popup is built once and reused. Its password callback reads both fields at submit
        // time, so edits made after the first showing are picked up.
        if (popupWindow == null) {
            popupWindow = new PasswordBoxPopupWindow(getActivityContext(), new PasswordBoxPopupWindow.PasswordBoxListener() {
                @Override public void onForgotPassword() {
                    ModifyPayPwdActivity.start(getActivityContext(), UserSession.getPhone(), 4);
                }
            }, new NumberPanel.OnPasswordOkListener() {
                @Override public void onPasswordOk(String pwd) {
                    popupWindow.dismiss();
                    ((BankCardPresenter) presenter).addBankCard(bankCardOwner.getNonSeparatorText(), bankCardNumber.getNonSeparatorText(), pwd);
                }
            });
        }
        // Dismissing first means each tap reopens the popup fresh at the bottom, placed from the
        // toolbar's window.
        popupWindow.dismiss();
        popupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Ends the screen whichever way it was started. The withdraw extra defaults to false, so
     * setting result 53 is the default path.
     */
    @Override public void hideLoading() {
        if (getIntent().getBooleanExtra("START_FOR_WITH_DRAW", false)) {
            WithDrawActivity.start(getActivityContext());
        } else {
            setResult(53);
        }
        finish();
    }

    /**
     * The dialog's confirm only dismisses it, and the screen stays open.
     */
    @Override public void showMessage(String message) {
        DialogHelper.showMessageDialog(getActivityContext(), message, new SimpleTipDialog.AbstractDismissListener() {
            @Override public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }
}
