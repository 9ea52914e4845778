/*
 * Runs phone registration: the screen opens with a Target and a prefilled phone, and the user
 * requests a verification code and submits phone plus code to a RegisterPresenter. Each phone edit
 * calls the presenter's clearVerificationCode, while code edits recolor the register button. The
 * ResetStepView methods show a reused dialog that offers direct login or clearing the form, focus
 * fields and start the code countdown.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.presenter.RegisterPresenter;
import com.solrolor.renteto_parents.ui.enter.view.ResetStepView;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.utils.KeyboardUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.StatusBarUtils;
import com.solrolor.renteto_parents.widget.SecondsView;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;
import com.solrolor.renteto_parents.widget.XEditText;

import rx.functions.Action1;

public class RegisterActivity extends BaseMvpActivity implements ResetStepView {
    @Bind(R.id.phone)XEditText phone;
    @Bind(R.id.verifyCode)XEditText verifyCode;
    @Bind(R.id.verifyCodeSender)SecondsView verifyCodeSender;
    @Bind(R.id.register)Button register;
    @Bind(R.id.protocol)TextView protocol;
    private SimpleTipDialog registeredDialog;

    @Override protected BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    /**
     * Puts target under LOGIN_TARGET and phone under PHONE, the keys getTarget and initViews read;
     * unlike LoginActivity.start it calls startActivity directly.
     */
    public static void startRegister(Activity activity,LoginActivity.Target target,String phone){
        Intent intent = new Intent(activity,RegisterActivity.class);
        intent.putExtra("LOGIN_TARGET",target);
        intent.putExtra("PHONE",phone);
        activity.startActivity(intent);
    }

    @Override public String getPageName() {
        return "RegisterActivity";
    }

    @Override protected void registerEventBus() {
        super.registerEventBus();
        StatusBarUtils.setTransparentStatusBar(getActivity());
    }

    @Override protected boolean useLightStatusBar() {
        return false;
    }

    @Override protected void initViews() {
        // A missing PHONE extra gives null, which leaves the field empty.
        phone.setText(getIntent().getStringExtra("PHONE"));
        // Moves the cursor to the end on a posted pass, not inline after setText. The end position
        // is the length of the displayed text.
        phone.post(new Runnable() {
            @Override public void run() {
                phone.setSelection(phone.getText().length());
            }
        });
        /*获取验证码*/
        addSubscription(RxView.clicks(verifyCodeSender).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void item) {
                ((RegisterPresenter) presenter).requestVerificationCode(phone.getNonSeparatorText());
            }
        }));
        /*注册*/
        addSubscription(RxView.clicks(register).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void item) {
                ((RegisterPresenter) presenter).register(phone.getNonSeparatorText(),verifyCode.getNonSeparatorText());
            }
        }));
        /*查看用户协议*/
        addSubscription(RxView.clicks(protocol).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void item) {
                // Opens the user agreement in the in-app web screen, titled from title_protocol.
                WebClientActivity.start(getActivity(),getString(R.string.title_protocol), "http://m.parents-portal.example/Articles/agreement/status:app",false);
            }
        }));
        addSubscription(RxTextView.textChangeEvents(phone).subscribe(new Action1<TextViewTextChangeEvent>() {
            // Fires on every phone edit, including the clearing done by resetForm.
            @Override public void call(TextViewTextChangeEvent item) {
                ((RegisterPresenter) presenter).clearVerificationCode();
            }
        }));
        addSubscription(RxTextView.textChangeEvents(verifyCode).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override public void call(TextViewTextChangeEvent item) {
                // Only code edits refresh the register background; a phone edit alone leaves it as
                // it was.
                updateRegisterButton();
            }
        }));
    }

    private void updateRegisterButton() {
        // Example: phone filled and code empty gives _code false and the plain
        // selector_login_button; with both non-empty the enabled selector is set. Clicks still
        // reach the presenter either way.
        boolean _phone = !TextUtils.isEmpty(phone.getNonSeparatorText());
        boolean _code = !TextUtils.isEmpty(verifyCode.getNonSeparatorText());
        if (_phone && _code){
            register.setBackgroundResource(R.drawable.selector_login_button_enabled);
        }else{
            register.setBackgroundResource(R.drawable.selector_login_button);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_register;
    }

    protected RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter();
    }

    @Override public void showError(String message) {

    }

    @Override public void showResetStep() {
        // The dialog is built on first use and then reused, so later calls show the same dialog
        // with the same listener.
        if (registeredDialog == null){
            registeredDialog = new SimpleTipDialog.Builder()
                .setContext(getActivity())
                .setCancelResId(R.string.text_button_switch_phone)
                .setConfirmResId(R.string.text_button_login_directly)
                .setMessageResId(R.string.text_phone_registered)
                .setListener(new SimpleTipDialog.DefaultDialogListener(){
                    @Override public void onConfirm(DialogInterface dialog) {
                        super.onConfirm(dialog);
                        // Confirm logs in with the phone currently in the field, without the code.
                        loginDirectly();
                    }

                    @Override public void onCancel(DialogInterface dialog) {
                        super.onCancel(dialog);
                        // Cancel empties both fields and resets the sender; clearing the phone
                        // triggers clearVerificationCode, and clearing the code refreshes the
                        // register background.
                        resetForm();
                    }
                }).create();
        }
        registeredDialog.show();
    }

    private void resetForm(){
        phone.setText("");
        verifyCode.setText("");
        verifyCodeSender.reset();
    }

    private void loginDirectly(){
        ((RegisterPresenter) presenter).loginByPhone(phone.getNonSeparatorText());
    }

    @Override public LoginActivity.Target getTarget() {
        // Returns the Target passed to startRegister, or null if none was given.
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    @Override public void startCountdown() {
        verifyCodeSender.startDefault();
    }

    @Override public void focusPhone() {
        phone.requestFocus();
        KeyboardUtils.toggleKeyboard(getActivity());
    }

    @Override public void focusPassword() {

    }

    @Override public void focusVerifyCode() {
        verifyCode.requestFocus();
        KeyboardUtils.toggleKeyboard(getActivity());
    }
}
