/*
 * Runs the first step of changing the pay password: the phone number from the arguments is shown
 * read-only, the user requests a code and types it, and the presenter checks it. onViewCreated
 * fills the phone field. It subscribes to text changes, which restyle the next button, and to
 * clicks, which call PayPwdVerifyPresenter with the raw phoneNumber. Moving on is left to the
 * host, because showMessage passes its string to ForgetPasswordStepCallback.showStep2. The code
 * sender's countdown starts in startCountdown and is stopped in onDestroyView.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.enter.callback.ForgetPasswordStepCallback;
import com.solrolor.renteto_parents.ui.mine.presenter.PayPwdVerifyPresenter;
import com.solrolor.renteto_parents.ui.mine.view.ReportView;
import com.solrolor.renteto_parents.utils.KeyboardUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.ValidationUtils;
import com.solrolor.renteto_parents.widget.SecondsView;
import com.solrolor.renteto_parents.widget.XEditText;

import rx.functions.Action1;

public class ModifyPayPwdStep1Fragment extends BaseMvpFragment implements ReportView {
    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.verifyCode)
    XEditText verifyCode;
    @Bind(R.id.verifyCodeSender)
    SecondsView verifyCodeSender;
    @Bind(R.id.nextStep)
    Button nextStep;
    private ForgetPasswordStepCallback callback;
    /**
     * Raw number from the PHONE argument. The field may show a masked form, but both presenter
     * calls receive this value. It stays null when the fragment has no arguments.
     */
    String phoneNumber;

    public static ModifyPayPwdStep1Fragment newInstance(int findType, String phone) {
        Bundle args = new Bundle();
        args.putString("PHONE", phone);
        args.putInt("FIND_TYPE", findType);
        ModifyPayPwdStep1Fragment fragment = new ModifyPayPwdStep1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ForgetPasswordStepCallback, or this cast throws
        // ClassCastException during attach.
        callback = (ForgetPasswordStepCallback) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_pay_password_step1;
    }

    protected PayPwdVerifyPresenter createPresenter() {
        return new PayPwdVerifyPresenter();
    }

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Falls back to an empty string when PHONE is missing; that value fails isPhoneNumber
            // and is shown as is.
            phoneNumber = getArguments().getString("PHONE", "");
            phone.setEnabled(false);
            // A number that passes isPhoneNumber is displayed through maskString with bounds 4 and
            // 8; anything else is displayed unchanged.
            if (ValidationUtils.isPhoneNumber(phoneNumber)) {
                phone.setText(ValidationUtils.maskString(phoneNumber, 4, 8));
            } else {
                phone.setText(phoneNumber);
            }
            // Posted so it runs after the current layout pass. showEmpty moves focus to verifyCode
            // and calls toggleKeyboard. The phone cursor is then set to the length of its text
            // without separators.
            phone.post(new Runnable() {
                @Override
                public void run() {
                    showEmpty();
                    phone.setSelection(phone.getNonSeparatorText().length());
                }
            });

        }
        // RxTextView emits the current text on subscribe, so the button background is set once
        // here and again on every edit of either field.
        addSubscription(RxTextView.textChangeEvents(phone).subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
                updateNextButtonState();
            }
        }));
        addSubscription(RxTextView.textChangeEvents(verifyCode).subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
                updateNextButtonState();
            }
        }));
        addSubscription(RxView.clicks(verifyCodeSender)
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    // Requests a code for phoneNumber rather than the displayed text, so masking
                    // never reaches the presenter.
                    public void onVerifyCodeClick(Void aVoid) {
                        ((PayPwdVerifyPresenter) presenter).sendVerificationCode(phoneNumber);
                    }

                    @Override
                    public void call(Void aVoid) {
                        onVerifyCodeClick(aVoid);
                    }
                }));
        addSubscription(RxView.clicks(nextStep)
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    // The typed code is sent with separators stripped by getNonSeparatorText.
                    public void onNextClick(Void aVoid) {
                        ((PayPwdVerifyPresenter) presenter).checkVerificationCode(phoneNumber, verifyCode.getNonSeparatorText());
                    }

                    @Override
                    public void call(Void aVoid) {
                        onNextClick(aVoid);
                    }
                }));

    }


    /**
     * Swaps only the background: the enabled drawable when both fields have non-separator text,
     * the plain one otherwise. This method never disables nextStep.
     */
    private void updateNextButtonState() {
        boolean phoneNumberAvailable = !TextUtils.isEmpty(phone.getNonSeparatorText());
        boolean verifyCodeAvailable = !TextUtils.isEmpty(verifyCode.getNonSeparatorText());
        if (phoneNumberAvailable && verifyCodeAvailable) {
            nextStep.setBackgroundResource(R.drawable.selector_login_button_enabled);
        } else {
            nextStep.setBackgroundResource(R.drawable.selector_login_button);
        }
    }

    /**
     * Focuses the phone field and calls toggleKeyboard; showEmpty does the same for verifyCode.
     */
    @Override
    public void showContent() {
        phone.requestFocus();
        KeyboardUtils.toggleKeyboard(getViewContext());
    }

    @Override
    public void showEmpty() {
        verifyCode.requestFocus();
        KeyboardUtils.toggleKeyboard(getViewContext());
    }

    @Override
    public void showError(String message) {
    }

    /**
     * The step change starts here: the message goes to the host's showStep2.
     */
    @Override
    public void showMessage(String message) {
        callback.showStep2(message);
    }

    @Override
    public void startCountdown() {
        verifyCodeSender.startDefault();
    }

    public void stopCountdown() {
        verifyCodeSender.stopCountdown();
    }

    /**
     * Ends the sender's countdown first, then lets the base class handle view destruction.
     */
    @Override
    public void onDestroyView() {
        stopCountdown();
        super.onDestroyView();
    }
}
