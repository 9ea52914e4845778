/*
 * Screen for setting a password from a phone number, a verification code and a new password,
 * driven by a VerificationCodePresenter. start wraps the phone in an ExtraArguments. initViews
 * reads it back to prefill the phone and, when a title is present, retitle the toolbar. It then
 * subscribes the send-code and commit buttons, and the presenter holds those subscriptions.
 * startCountdown and showVerificationCode are the VerificationCodeView callbacks, and the sender's
 * countdown is stopped in onDestroy.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.presenter.VerificationCodePresenter;
import com.solrolor.renteto_parents.ui.enter.view.VerificationCodeView;
import com.solrolor.renteto_parents.widget.SecondsView;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;
import com.solrolor.renteto_parents.widget.XEditText;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SettingPwdActivity extends BaseMvpActivity implements VerificationCodeView {
    @Bind(R.id.phone) XEditText phone;
    @Bind(R.id.verifyCode) XEditText verifyCode;
    @Bind(R.id.password) XEditText password;
    @Bind(R.id.portraitDivider) View portraitDivider;
    @Bind(R.id.verifyCodeSender) SecondsView verifyCodeSender;
    @Bind(R.id.commit) Button commit;

    /**
     * Set in initViews. Stays null when the screen is started without the extra.
     */
    private ExtraArguments arguments;

    /**
     * Delegates to createVerificationPresenter so a subclass can supply its own; every handler in
     * initViews casts presenter to VerificationCodePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createVerificationPresenter();
    }

    /**
     * The phone prefill travels in the "PARCELABLE_ARGUMENTS" extra read in initViews.
     */
    public static void start(Activity activity, String phone) {
        // title is left null here, so the layout's default toolbar title is kept.
        Intent intent = new Intent(activity, SettingPwdActivity.class);
        ExtraArguments arguments = new ExtraArguments();
        arguments.phone = phone;
        intent.putExtra("PARCELABLE_ARGUMENTS", arguments);
        ActivityLauncher.Navigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }

    protected VerificationCodePresenter createVerificationPresenter() {
        return new VerificationCodePresenter();
    }

    @Override
    protected void initViews() {
        // Read back as Serializable. With no extra, the default title and an empty phone stay.
        arguments = (ExtraArguments) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        if (arguments != null){
            // A null or empty title or phone leaves the layout's value untouched.
            if (!TextUtils.isEmpty(arguments.title)){
                ((ToolbarWrapper)toolbar).setCenterTitle(arguments.title);
            }
            if (!TextUtils.isEmpty(arguments.phone)){
                phone.setText(arguments.phone);
            }
        }
        ((VerificationCodePresenter) presenter).addSubscription(RxView.clicks(verifyCodeSender).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ((VerificationCodePresenter) presenter).sendVerificationCode(phone.getNonSeparatorText());
                    }
                }));
        ((VerificationCodePresenter) presenter).addSubscription(RxView.clicks(commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ((VerificationCodePresenter) presenter).resetPassword(
                                phone.getNonSeparatorText(),
                                verifyCode.getNonSeparatorText(),
                                password.getNonSeparatorText());
                    }
                }
        ));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showVerificationCode(String code) {
    }

    @Override
    public void startCountdown() {
        // Paired with stopCountdown, which onDestroy calls.
        verifyCodeSender.startDefault();
    }

    public void stopCountdown() {
        verifyCodeSender.stopCountdown();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, while verifyCodeSender is still referenced by the
        // activity.
        stopCountdown();
        super.onDestroy();
    }

    /**
     * Serializable so it can travel as an intent extra and be read with getSerializableExtra. Both
     * fields are optional.
     */
    public static class ExtraArguments implements Serializable{
        public String title;
        public String phone;
    }
}
