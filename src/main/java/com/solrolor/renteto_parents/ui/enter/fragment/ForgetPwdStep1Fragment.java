/*
 * Runs the first step of password recovery: it collects a phone number and a verification code and
 * passes them to a VerifyCodePresenter, which answers through the ForgetPwdStep1View methods. The
 * arguments from newInstance choose either a fixed, masked number (find type 3) or an editable one
 * pre-filled from the arguments. Text changes restyle the next button, and throttled clicks
 * request or check a code. goNext hands a phone number to the hosting activity through
 * ForgetPasswordStepCallback.
 */
package com.solrolor.renteto_parents.ui.enter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.enter.callback.ForgetPasswordStepCallback;
import com.solrolor.renteto_parents.ui.enter.presenter.VerifyCodePresenter;
import com.solrolor.renteto_parents.ui.enter.view.ForgetPwdStep1View;
import com.solrolor.renteto_parents.utils.KeyboardUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.ValidationUtils;
import com.solrolor.renteto_parents.widget.SecondsView;
import com.solrolor.renteto_parents.widget.XEditText;

import rx.functions.Action1;

public class ForgetPwdStep1Fragment extends BaseMvpFragment implements ForgetPwdStep1View {
    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.verifyCode)
    XEditText verifyCode;
    @Bind(R.id.verifyCodeSender)
    SecondsView verifyCodeSender;
    @Bind(R.id.nextStep)
    Button nextStep;
    /**
     * Set in onAttach from the hosting context, so the activity must implement
     * ForgetPasswordStepCallback or attaching throws a ClassCastException.
     */
    private ForgetPasswordStepCallback listener;
    /**
     * Read from the FIND_TYPE argument in onViewCreated, defaulting to 1. It stays 0 when no
     * arguments were set, and only the value 3 changes behaviour.
     */
    int findType;
    /**
     * The unmasked number from the PHONE argument. Fixed mode sends this value, since the field
     * only shows a masked copy.
     */
    String phoneNumber;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Takes type before phone, the reverse of ForgetPwdStep2Fragment.newInstance; both store the
     * values under the PHONE and FIND_TYPE keys.
     */
    public static ForgetPwdStep1Fragment newInstance(int type, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("PHONE", phone);
        bundle.putInt("FIND_TYPE", type);
        ForgetPwdStep1Fragment fragment = new ForgetPwdStep1Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (ForgetPasswordStepCallback) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_password_step1;
    }

    protected VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            findType = getArguments().getInt("FIND_TYPE", 1);
            phoneNumber = getArguments().getString("PHONE", "");
            // In fixed mode the field is disabled and shows the number passed through
            // ValidationUtils.maskString with 4 and 8. This happens only if the number passes
            // isPhoneNumber; otherwise the field is left empty.
            if (isPhoneFixed(findType)) {
                phone.setEnabled(false);
                if (ValidationUtils.isPhoneNumber(phoneNumber)) {
                    phone.setText(ValidationUtils.maskString(phoneNumber, 4, 8));
                }
            } else {
                phone.setText(phoneNumber);
            }

            // Posted so it runs after the view is laid out. Fixed mode moves focus to the code
            // field and toggles the keyboard; editable mode puts the cursor after the pre-filled
            // text.
            phone.post(new Runnable() {
                @Override
                public void run() {
                    if (isPhoneFixed(findType)) {
                        focusVerifyCode();
                    } else {
                        phone.setSelection(phone.getText().length());
                    }
                }
            });
        }

        // Both fields feed updateNextButton, so the button's look tracks every edit.
        addSubscription(RxTextView.textChangeEvents(phone).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent event) {
                updateNextButton();
            }
        }));

        addSubscription(RxTextView.textChangeEvents(verifyCode).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent event) {
                updateNextButton();
            }
        }));

        // Clicks are throttled by RxUtils.throttleTransformer. Fixed mode requests a code for the
        // stored unmasked number, and editable mode for the field text without separators;
        // verification below makes the same choice of number.
        addSubscription(RxView.clicks(verifyCodeSender)
                .compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (isPhoneFixed(findType)) {
                            ((VerifyCodePresenter) presenter).requestVerificationCode(phoneNumber);
                        } else {
                            ((VerifyCodePresenter) presenter).requestVerificationCode(phone.getNonSeparatorText());
                        }
                    }
                }));

        addSubscription(RxView.clicks(nextStep)
                .compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (isPhoneFixed(findType)) {
                            ((VerifyCodePresenter) presenter).verifyCode(phoneNumber, verifyCode.getNonSeparatorText());
                        } else {
                            ((VerifyCodePresenter) presenter).verifyCode(phone.getNonSeparatorText(), verifyCode.getNonSeparatorText());
                        }
                    }
                }));
    }

    // Find type 3: the phone number comes from the arguments and cannot be edited
    private boolean isPhoneFixed(int findType) {
        return findType == 3;
    }

    private void updateNextButton() {
        // Only the background changes here: enabled styling when both the separator-free phone and
        // code are non-empty, default styling otherwise. setEnabled is not called.
        boolean findEnabled = !TextUtils.isEmpty(phone.getNonSeparatorText());
        boolean resetEnabled = !TextUtils.isEmpty(verifyCode.getNonSeparatorText());
        if (findEnabled && resetEnabled) {
            nextStep.setBackgroundResource(R.drawable.selector_login_button_enabled);
        } else {
            nextStep.setBackgroundResource(R.drawable.selector_login_button);
        }
    }

    @Override
    public void focusPhone() {
        phone.requestFocus();
        KeyboardUtils.toggleKeyboard(getHostActivity());
    }

    @Override
    public void focusVerifyCode() {
        verifyCode.requestFocus();
        KeyboardUtils.toggleKeyboard(getHostActivity());
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void goNext() {
        // In fixed mode the number passed on comes from UserSession rather than from the
        // phoneNumber argument; otherwise it is the field's separator-free text.
        if (isPhoneFixed(findType)) {
            listener.showStep2(UserSession.getPhone());
        } else {
            listener.showStep2(phone.getNonSeparatorText());
        }
    }

    @Override
    public void startCountdown() {
        verifyCodeSender.startDefault();
    }

    public void stopCountdown() {
        verifyCodeSender.stopCountdown();
    }

    @Override
    public void onDestroyView() {
        // Stopping the countdown before super.onDestroyView keeps it from running on a view that
        // is being torn down.
        stopCountdown();
        super.onDestroyView();
    }
}
