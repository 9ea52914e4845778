/*
 * Screen that checks the current phone by sending a code to it before the user changes numbers.
 * The phone field is disabled and shows a masked form of the session phone. The sender and
 * next-step clicks read UserSession.getPhone() directly, and bindPhone receives that number
 * together with the typed code. Text changes on both fields update the next button's background.
 * After setup, focus moves to the code field with a keyboard toggle.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.BindPhonePresenter;
import com.solrolor.renteto_parents.ui.mine.view.CodeView;
import com.solrolor.renteto_parents.utils.KeyboardUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.ValidationUtils;
import com.solrolor.renteto_parents.widget.SecondsView;
import com.solrolor.renteto_parents.widget.XEditText;

import rx.functions.Action1;

public class ModifyPhoneVerifyByCodeActivity extends BaseMvpActivity implements CodeView {
    @Bind(R.id.phone) XEditText phone;
    @Bind(R.id.verifyCode) XEditText verifyCode;
    @Bind(R.id.verifyCodeSender) SecondsView verifyCodeSender;
    @Bind(R.id.nextStep) Button nextStep;

    @Override
    protected BasePresenter createPresenter() {
        // The returned object must be a BindPhonePresenter, since both click handlers in initViews
        // cast presenter to that type.
        return createVerifyPresenter();
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ModifyPhoneVerifyByCodeActivity.class));
    }

    protected BindPhonePresenter createVerifyPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone_code_verify;
    }

    @Override
    protected void initViews() {
        phone.setEnabled(false);
        // The field shows maskString applied to the session phone with 4 and 8, for display only.
        // No presenter call reads this text.
        phone.setText(ValidationUtils.maskString(UserSession.getPhone(),4,8));
        // RxBinding's textChangeEvents emits the current text on subscribe, so the button state is
        // first computed here with the masked phone already set.
        addSubscription(RxTextView.textChangeEvents(phone).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent event) {
                updateButtonState();
            }
        }));

        addSubscription(RxTextView.textChangeEvents(verifyCode).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent event) {
                updateButtonState();
            }
        }));

        // Unlike ModifyPhoneBindActivity, these click streams go into the activity's own
        // subscriptions, not the presenter's.
        addSubscription(RxView.clicks(verifyCodeSender).
                compose(RxUtils.<Void>throttleTransformer()).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ((BindPhonePresenter) presenter).sendVerificationCode(UserSession.getPhone());
                    }
                }));

        addSubscription(RxView.clicks(nextStep).
                compose(RxUtils.<Void>throttleTransformer()).
                subscribe(new Action1<Void>() {
                    // Passes the unmasked session phone rather than the field text, so the masked
                    // display never reaches bindPhone.
                    @Override
                    public void call(Void aVoid) {
                        ((BindPhonePresenter) presenter).bindPhone(UserSession.getPhone(),
                                verifyCode.getNonSeparatorText());
                    }
                }));
        // Queued to run after initViews. showRetry focuses the code field, which is the one the
        // user can edit.
        verifyCode.post(new Runnable() {
            @Override
            public void run() {
                showRetry();
            }
        });
    }

    private void updateButtonState() {
        String phoneText = phone.getNonSeparatorText();
        String codeText = verifyCode.getNonSeparatorText();
        boolean enabled = !TextUtils.isEmpty(phoneText) && !TextUtils.isEmpty(codeText);
        if (enabled) {
            nextStep.setBackgroundResource(R.drawable.selector_login_button_enabled);
        } else {
            nextStep.setBackgroundResource(R.drawable.selector_login_button);
        }
    }


    @Override
    public void hideLoading() {
        phone.requestFocus();
        KeyboardUtils.toggleKeyboard(getActivity());
    }

    @Override
    public void showRetry() {
        verifyCode.requestFocus();
        KeyboardUtils.toggleKeyboard(getActivity());
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void startCountdown() {
        verifyCodeSender.startDefault();
    }

    public void stopCountdown() {
        verifyCodeSender.stopCountdown();
    }

    @Override
    protected void onDestroy() {
        // Ends the sender's countdown before the base teardown runs.
        stopCountdown();
        super.onDestroy();
    }
}
