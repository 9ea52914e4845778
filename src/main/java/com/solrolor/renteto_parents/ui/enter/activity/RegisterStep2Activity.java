/*
 * Second registration step: the user enters a password and its confirmation, and the ok button
 * hands the phone number from the launching intent, plus both entries, to a SetPasswordPresenter2.
 * start packs the login target and phone into the intent, and both are read back later through
 * getIntent. initViews subscribes to clicks and text changes. Text changes only restyle the ok
 * button. The toolbar's right button and Back both leave through onResetSuccess, which opens the
 * target screen if one was given and then finishes.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ActivityLauncher;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.presenter.SetPasswordPresenter2;
import com.solrolor.renteto_parents.ui.enter.view.PasswordInputView;
import com.solrolor.renteto_parents.utils.KeyboardUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;
import com.solrolor.renteto_parents.widget.XEditText;

import rx.functions.Action1;

public class RegisterStep2Activity extends BaseMvpActivity implements PasswordInputView {

    /**
     * Filled by RegisterStep2Activity$$ViewBinder.bind and nulled by its unbind, so they are null
     * outside that window.
     */
    @Bind(R.id.password) XEditText password;
    @Bind(R.id.confirmPassword) XEditText confirmPassword;
    @Bind(R.id.ok) Button ok;

    /**
     * Delegates to createSetPasswordPresenter, which is protected so a subclass can supply another
     * SetPasswordPresenter2; the ok handler in initViews casts presenter to that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createSetPasswordPresenter();
    }

    /**
     * The keys "LOGIN_TARGET" and "PHONE" must match getLoginTarget and the ok click handler. A
     * null target is allowed, and then onResetSuccess only finishes.
     */
    public static void start(Activity activity, LoginActivity.Target target, String phone) {
        Intent intent = new Intent(activity, RegisterStep2Activity.class);
        intent.putExtra("LOGIN_TARGET", target);
        intent.putExtra("PHONE", phone);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_step2;
    }

    @Override
    protected boolean useLightStatusBar() {
        return false;
    }

    protected SetPasswordPresenter2 createSetPasswordPresenter() {
        return new SetPasswordPresenter2();
    }

    @Override
    protected void initViews() {
        // Each subscription goes through addSubscription. Clicks pass RxUtils.throttleTransformer
        // before submitting, and the phone is read from the intent at click time, not cached.
        addSubscription(RxView.clicks(ok).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ((SetPasswordPresenter2) presenter).submit(getIntent().getStringExtra("PHONE"),
                        password.getNonSeparatorText(),
                        confirmPassword.getNonSeparatorText());
            }
        }));
        // The toolbar's right text button skips password setup and leaves exactly as a completed
        // reset does.
        addSubscription(RxView.clicks(((ToolbarWrapper)toolbar).getRightTextButton()).compose(RxUtils
                .<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onResetSuccess();
            }
        }));
        // Both fields re-run updateConfirmButton on every change, so the button style always
        // reflects the current contents of both.
        addSubscription(RxTextView.textChangeEvents(password).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                updateConfirmButton();
            }
        }));
        addSubscription(RxTextView.textChangeEvents(confirmPassword).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                updateConfirmButton();
            }
        }));
    }

    /**
     * Changes only the background, not the enabled state, so ok stays clickable either way.
     * Example: password "abc" with an empty confirmation keeps selector_login_button, and both
     * non-empty switch to selector_login_button_enabled.
     */
    private void updateConfirmButton() {
        boolean pwdEntered = !TextUtils.isEmpty(password.getNonSeparatorText());
        boolean confirmPwdEntered = !TextUtils.isEmpty(confirmPassword.getNonSeparatorText());
        if (pwdEntered && confirmPwdEntered){
            ok.setBackgroundResource(R.drawable.selector_login_button_enabled);
        }else {
            ok.setBackgroundResource(R.drawable.selector_login_button);
        }
    }

    /**
     * Null when start was given a null target or the extra is absent.
     */
    public LoginActivity.Target getLoginTarget() {
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same exit as a completed reset once per press, instead of the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Repeat events from a held Back key are still consumed by the return below, but they
            // do nothing.
            if (event.getRepeatCount() == 0) {
                onResetSuccess();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Opens the screen that asked for login, if any, then closes this one.
    @Override
    public void onResetSuccess() {
        // The target's payload is forwarded under "PARCELABLE_ARGUMENTS", the same key
        // SettingPwdActivity.initViews reads.
        LoginActivity.Target target = getLoginTarget();
        if (target != null) {
            Intent intent = new Intent(this, target.activityClass);
            intent.putExtra("PARCELABLE_ARGUMENTS", target.payload);
            ActivityLauncher.Navigator.startActivity(this, intent);
        }
        // Runs whether or not a target exists, so without one the user simply leaves this step.
        getHostActivity().finish();
    }

    @Override
    public void focusPassword() {
        // Focus moves first so the keyboard toggled next applies to this field.
        password.requestFocus();
        KeyboardUtils.toggleKeyboard(getHostActivity());
    }

    @Override
    public void focusConfirmPassword() {
        // Same order as focusPassword: focus first, then the keyboard.
        confirmPassword.requestFocus();
        KeyboardUtils.toggleKeyboard(getHostActivity());
    }
}
