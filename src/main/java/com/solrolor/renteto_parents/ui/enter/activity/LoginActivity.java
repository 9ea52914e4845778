/*
 * Runs a phone login screen that switches between password mode and verification code mode and
 * passes the typed input to a LoginPresenter. A caller opens it through a start method with a
 * Target, which travels in the LOGIN_TARGET extra, is read back by getTarget and is handed on to
 * registration. initViews subscribes to the toolbar toggle, the forgot-password, register, code
 * sender and login clicks, and edits to the three fields. The loginType field decides which inputs
 * are shown, which pair of fields colors the login button and which presenter call a login tap
 * makes.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.presenter.LoginPresenter;
import com.solrolor.renteto_parents.ui.enter.view.PhoneInputView;
import com.solrolor.renteto_parents.utils.KeyboardUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.StatusBarUtils;
import com.solrolor.renteto_parents.widget.SecondsView;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;
import com.solrolor.renteto_parents.widget.XEditText;

import java.io.Serializable;

import rx.functions.Action1;

public class LoginActivity extends BaseMvpActivity implements PhoneInputView {
    @Bind(R.id.phone)XEditText phone;
    @Bind(R.id.verifyCode)XEditText verifyCode;
    @Bind(R.id.portraitDivider)View portraitDivider;
    @Bind(R.id.verifyCodeSender)SecondsView verifyCodeSender;
    @Bind(R.id.login)Button login;
    @Bind(R.id.verifyCodePanel)LinearLayout verifyCodePanel;
    @Bind(R.id.password)XEditText password;
    @Bind(R.id.forgetPassword)TextView forgetPassword;
    @Bind(R.id.register)TextView register;

    /**
     * Delegates to the protected createLoginPresenter, which a subclass can override to supply a
     * different LoginPresenter; the casts to LoginPresenter in initViews depend on the result
     * being one.
     */
    @Override protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    /**
     * Starts in VERIFY_CODE mode. initViews ends by calling updateViewsForType so the first layout
     * matches this value, and toggleLoginType is the only place that changes it.
     */
    private LoginType loginType = LoginType.VERIFY_CODE;

    /**
     * Both start overloads store target under the LOGIN_TARGET key that getTarget reads; this form
     * builds the Intent from the fragment's hosting activity.
     */
    public static void start(Fragment fragment,Target target){
        Intent intent = new Intent(fragment.getActivity(),LoginActivity.class);
        intent.putExtra("LOGIN_TARGET",target);
        ActivityLauncher.Navigator.launch(fragment,intent);
    }

    public static void start(Activity activity,Target target){
        Intent intent = new Intent(activity,LoginActivity.class);
        intent.putExtra("LOGIN_TARGET",target);
        ActivityLauncher.Navigator.launch(activity,intent);
    }

    @Override public String getPageName() {
        return "LoginActivity";
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_login;
    }

    protected LoginPresenter createLoginPresenter(){
        return new LoginPresenter();
    }

    @Override protected boolean useLightStatusBar() {
        return false;
    }

    /**
     * Sets the transparent status bar right after the base class's event bus registration, in line
     * with useLightStatusBar returning false.
     */
    @Override protected void registerEventBus() {
        super.registerEventBus();
        StatusBarUtils.setTransparentStatusBar(this);
    }

    @Override protected void initViews() {
        /*切换登陆方式*/
        addSubscription(RxView.clicks(((ToolbarWrapper) toolbar).getRightTextButton()).subscribe(new Action1<Void>() {
            // This is the only click here without RxUtils.throttleTransformer(), so every tap flips
            // the mode.
            @Override public void call(Void item) {
                toggleLoginType();
            }
        }));
        /*忘记密码*/
        addSubscription(RxView.clicks(forgetPassword).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void item) {
                // Passes whatever phone is typed so far, possibly empty, to the forgot-password
                // screen.
                ForgetPasswordActivity.start(getActivity(),phone.getNonSeparatorText(),1);
            }
        }));
        /*注册*/
        addSubscription(RxView.clicks(register).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void item) {
                // Forwards this screen's own Target and current phone, which RegisterActivity
                // reads from the LOGIN_TARGET and PHONE extras.
                RegisterActivity.startRegister(getActivity(),getTarget(),phone.getNonSeparatorText());
            }
        }));
        /*手机号输入框中的内容改变的时候,判断输入框输入内容*/
        addSubscription(RxTextView.textChangeEvents(phone).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override public void call(TextViewTextChangeEvent item) {
                // All three fields re-run updateLoginButton on any edit, in either mode, because
                // the method itself checks loginType.
                updateLoginButton();
            }
        }));
        addSubscription(RxTextView.textChangeEvents(verifyCode).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override public void call(TextViewTextChangeEvent item) {
                updateLoginButton();
            }
        }));
        addSubscription(RxTextView.textChangeEvents(password).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override public void call(TextViewTextChangeEvent item) {
                updateLoginButton();
            }
        }));
        /*点击获取验证码*/
        ((LoginPresenter) presenter).addSubscription(RxView.clicks(verifyCodeSender).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            // This subscription and the login one below are added through the presenter's
            // addSubscription, not the activity's; a tap requests a code for the current phone.
            @Override public void call(Void item) {
                ((LoginPresenter) presenter).requestVerificationCode(phone.getNonSeparatorText());
            }
        }));
        /*点击登陆*/
        ((LoginPresenter) presenter).addSubscription(RxView.clicks(login).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void item) {
                // The mode at tap time picks the call: PASSWORD sends phone plus password, and
                // VERIFY_CODE sends phone plus verifyCode, ignoring the hidden field. The button
                // is never disabled, so taps reach the presenter even while the background shows
                // the inactive state.
                switch (loginType){
                    case PASSWORD:
                        ((LoginPresenter) presenter).loginWithPassword(phone.getNonSeparatorText(),password.getNonSeparatorText());
                        break;
                    case VERIFY_CODE:
                        ((LoginPresenter) presenter).loginWithCode(phone.getNonSeparatorText(),verifyCode.getNonSeparatorText());
                        break;
                }
            }
        }));
        updateViewsForType();
    }

    private void updateLoginButton() {
        // Each flag is true when that field's getNonSeparatorText is non-empty. Example: in
        // VERIFY_CODE with a phone entered and an empty code, _phone is true and _code is false,
        // so the plain selector_login_button background is set; typing one code digit switches it
        // to the enabled selector.
        boolean _phone = !TextUtils.isEmpty(phone.getNonSeparatorText());
        boolean _code = !TextUtils.isEmpty(verifyCode.getNonSeparatorText());
        boolean _password = !TextUtils.isEmpty(password.getNonSeparatorText());
        switch (loginType){
            case PASSWORD:
                if (_phone && _password){
                    login.setBackgroundResource(R.drawable.selector_login_button_enabled);
                }else{
                    login.setBackgroundResource(R.drawable.selector_login_button);
                }
                break;
            case VERIFY_CODE:
                if (_phone && _code){
                    login.setBackgroundResource(R.drawable.selector_login_button_enabled);
                }else{
                    login.setBackgroundResource(R.drawable.selector_login_button);
                }
                break;
        }
    }

    @Override public void focusPhone() {
        phone.requestFocus();
        KeyboardUtils.toggleKeyboard(getActivity());
    }

    @Override public void focusPassword() {
        password.requestFocus();
        KeyboardUtils.toggleKeyboard(getActivity());
    }

    @Override public void focusVerifyCode() {
        verifyCode.requestFocus();
        KeyboardUtils.toggleKeyboard(getActivity());
    }

    /**
     * Flips between the two modes and redraws. It does not call updateLoginButton, so the login
     * background is recomputed only by a later text change.
     */
    private void toggleLoginType(){
        switch (loginType){
            case PASSWORD:
                loginType = LoginType.VERIFY_CODE;
                break;
            case VERIFY_CODE:
                loginType = LoginType.PASSWORD;
                break;
        }
        updateViewsForType();
    }

    private void updateViewsForType(){
        switch (loginType){
            case PASSWORD:
                // Password mode hides verifyCodePanel, shows the password field and the forgot
                // link, and labels the toolbar button with the verify-code option, the mode a tap
                // would switch to.
                verifyCodePanel.setVisibility(View.GONE);
                password.setVisibility(View.VISIBLE);
                forgetPassword.setVisibility(View.VISIBLE);
                ((ToolbarWrapper)toolbar).getRightTextButton().setText(R.string.text_login_type_phone_verify_code);
                break;
            case VERIFY_CODE:
                verifyCodePanel.setVisibility(View.VISIBLE);
                password.setVisibility(View.GONE);
                forgetPassword.setVisibility(View.GONE);
                ((ToolbarWrapper)toolbar).getRightTextButton().setText(R.string.text_login_type_phone_password);
                // Entering code mode resets the sender and clears any earlier code, so each switch
                // back starts a fresh code entry; the password text is kept across switches.
                verifyCodeSender.reset();
                verifyCode.setText("");
                break;
        }
    }

    @Override public void showError(String message) {

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // a phone number handed back by another screen replaces the current input
        if (requestCode == 39 && resultCode == 40){
            String phone = intent.getStringExtra("PHONE");
            if (!TextUtils.isEmpty(phone)){
                // Clearing before setting makes the text-change subscription see the field emptied
                // and then refilled, so updateLoginButton runs for each change.
                this.phone.setText("");
                this.phone.setText(phone);
            }
        }
    }

    @Override public Target getTarget() {
        // Returns null when the activity was started without a LOGIN_TARGET extra.
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    @Override public void startCountdown() {
        verifyCodeSender.startDefault();
    }

    public void stopCountdown() {
        verifyCodeSender.stopCountdown();
    }

    @Override protected void onDestroy() {
        // Stops any running countdown on the sender before the base class's onDestroy runs.
        stopCountdown();
        super.onDestroy();
    }

    public enum LoginType{
        PASSWORD,
        VERIFY_CODE
    }

    /**
     * Carries an activity class and a Serializable payload through Intent extras as a Parcelable.
     */
    public static class Target<T extends Serializable> implements Parcelable{
        public Class<? extends AppCompatActivity> activityClass;
        public T payload;
        @Override public int describeContents() {
            return 0;
        }
        @Override public void writeToParcel(Parcel dest, int flags) {
            // Both values go through Java serialization in this order, and the Parcel constructor
            // reads them back in the same order; reordering either side would put the payload into
            // activityClass.
            dest.writeSerializable(activityClass);
            dest.writeSerializable(payload);
        }
        public static final Creator<Target> CREATOR = new Creator<Target>() {
            // The raw Creator builds a Target whose payload type is decided by the caller's cast.
            public Target createFromParcel(Parcel source) {
                return new Target(source);
            }
            public Target[] newArray(int size) {
                return new Target[size];
            }
        };
        @SuppressWarnings("unchecked") protected Target(Parcel in) {
            // Both casts are unchecked, so a value of the wrong type shows up only when
            // activityClass or payload is used.
            this.activityClass = (Class<? extends AppCompatActivity>) in.readSerializable();
            this.payload = (T) in.readSerializable();
        }

        /**
         * Leaves both public fields null for the caller to assign directly.
         */
        public Target() {
        }
    }
}
