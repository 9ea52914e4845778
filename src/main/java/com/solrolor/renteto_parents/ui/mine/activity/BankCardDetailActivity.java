/*
 * Shows one bank card passed in the BANK_CARD extra and lets the user make it the default card or
 * unbind it. Unbinding runs through up to three steps. Without a pay password set, a dialog sends
 * the user to set one; otherwise a confirm dialog opens a password box whose entry goes to
 * BankCardPresenter2.deleteCard. The presenter reports back through hideLoading, which returns
 * result 51 to the caller and closes, or through showError, which shows its message.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.BankCardsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.BankCardPresenter2;
import com.solrolor.renteto_parents.ui.mine.view.PasswordView;
import com.solrolor.renteto_parents.utils.DialogHelper;
import com.solrolor.renteto_parents.widget.BankCardContainerLayout;
import com.solrolor.renteto_parents.widget.NumberPanel;
import com.solrolor.renteto_parents.widget.PasswordBoxPopupWindow;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;

public class BankCardDetailActivity extends BaseMvpActivity implements PasswordView {

    public static void start(Activity activity, @NonNull BankCardsResponse.Result.BankCard bankCard) {
        Intent intent = new Intent(activity, BankCardDetailActivity.class);
        intent.putExtra("BANK_CARD", bankCard);
        // Request code 50 pairs with the result 51 set in hideLoading.
        activity.startActivityForResult(intent, 50);
    }

    @Bind(R.id.logoMark) ImageView logoMark;
    @Bind(R.id.bankLogo) ImageView bankLogo;
    @Bind(R.id.bankName) TextView bankName;
    @Bind(R.id.number) TextView number;
    @Bind(R.id.bankCard) BankCardContainerLayout bankCardContainer;

    /**
     * Read once in initViews and shared by the click handlers and the password callback.
     */
    private BankCardsResponse.Result.BankCard bankCard;

    private SimpleTipDialog unbindDialog;
    private PasswordBoxPopupWindow passwordPopup;

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_bank_card_detail;
    }

    protected BankCardPresenter2 newPresenter() {
        return new BankCardPresenter2();
    }

    @Override protected void initViews() {
        bankCard = getIntent().getParcelableExtra("BANK_CARD");
        // Without a card nothing is drawn, and the screen closes after a toast.
        if (bankCard == null) {
            showToastResId(R.string.toast_bank_card_nil);
            finish();
        } else {
            Glide.with(ParentApplication.getContext()).load(bankCard.logo).dontAnimate().into(bankLogo);
            Glide.with(ParentApplication.getContext()).load(bankCard.background_image).dontAnimate().into(logoMark);
            bankName.setText(bankCard.bank_name);
            number.setText(bankCard.card_number);

            // Posted so the gradient is applied after the container has been laid out. Only a
            // colour list of exactly two entries is used: ["#1E88E5", "#42A5F5"] becomes a
            // two-stop gradient, while null, one or three entries fall back to gradientColors.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            bankCardContainer.post(new Runnable() {
                @Override public void run() {
                    int[] colors = (bankCard.colour != null && bankCard.colour.size() == 2) ?
                            new int[]{Color.parseColor(bankCard.colour.get(0)), Color.parseColor(bankCard.colour.get(1))} :
                            BankCardContainerLayout.gradientColors;
                    bankCardContainer.setGradient(colors, BankCardContainerLayout.CardShape.Rectangle);
                }
            });
        }
    }

    @OnClick({R.id.toDefault, R.id.unbind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toDefault:
                ((BankCardPresenter2) presenter).setDefaultCard(bankCard);
                break;
            case R.id.unbind:
                // Unbinding needs a pay password, so without one the user is first sent to set it.
                if (UserSession.isPayPasswordSet()) {
                    showUnbindDialog();
                } else {
                    showSetPayPwdDialog();
                }
                break;
        }
    }

    private void showSetPayPwdDialog() {
        DialogHelper.showSettingPayPasswordDialog(getActivityContext(), new SimpleTipDialog.AbstractDismissListener() {
            @Override public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
                // Opens mode 4 of ModifyPayPwdActivity with the session's phone. This screen does
                // not wait for a result, so a later tap on unbind checks the password state again.
                ModifyPayPwdActivity.start(getActivityContext(), UserSession.getPhone(), 4);
            }
        });
    }

    private void showUnbindDialog() {
        // Built once and reused, so repeated unbind taps show the same dialog.
        if (unbindDialog == null) {
            unbindDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivityContext())
                    .setMessageResId(R.string.dialog_content_unbind_bank_card)
                    .setCancelResId(R.string.dialog_button_cancel)
                    .setConfirmResId(R.string.dialog_button_unbind)
                    .setListener(new SimpleTipDialog.AbstractDismissListener() {
                        @Override public void onConfirm(DialogInterface dialog) {
                            dialog.dismiss();
                            showPasswordBox(toolbar);
                        }
                    })
                    .create();
        }
        unbindDialog.show();
    }

    private void showPasswordBox(View anchor) {
        // Created once; later calls only show it again at the bottom of the anchor's window. The
        // password callback reads the bankCard field at the time the password is entered.
        if (passwordPopup == null) {
            passwordPopup = new PasswordBoxPopupWindow(getActivityContext(),
                    new PasswordBoxPopupWindow.PasswordBoxListener() {
                        @Override public void onForgotPassword() {
                            // A forgotten password opens ModifyPayPwdActivity in mode 5 without
                            // closing the popup.
                            ModifyPayPwdActivity.start(getActivityContext(), UserSession.getPhone(), 5);
                        }
                    }, new NumberPanel.OnPasswordOkListener() {
                @Override public void onPasswordOk(String password) {
                    // The entered password goes on to the presenter as typed, with no checks here.
                    passwordPopup.dismiss();
                    ((BankCardPresenter2) presenter).deleteCard(bankCard, password);
                }
            });
        }
        passwordPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Any hideLoading call is treated as finished work: result 51 is set and the screen closes.
     */
    @Override public void hideLoading() {
        setResult(51);
        finish();
    }

    @Override public void showError(String msg) {
        // The dialog's only action is to dismiss it; the screen stays open.
        DialogHelper.showMessageDialog(getActivityContext(), msg, new SimpleTipDialog.AbstractDismissListener() {
            @Override public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }
}
