/*
 * Wires a password login form. initViews subscribes the forgot-password link and the login button,
 * and each tap reads the current phone and password fields. A login tap goes to
 * PasswordLoginPresenter.loginWithPassword, and getTarget exposes the intent's Target through
 * TargetHolderView.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.widget.Button;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.presenter.PasswordLoginPresenter;
import com.solrolor.renteto_parents.ui.enter.view.TargetHolderView;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.XEditText;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Password-only login screen. The target comes from the same "LOGIN_TARGET" extra as the other
 * login screens. The typed phone is passed on to SettingPwdActivity.
 */
public class PwdLoginActivity extends BaseMvpActivity implements TargetHolderView {

    @Bind(R.id.phone) XEditText phone;
    @Bind(R.id.password) XEditText password;
    @Bind(R.id.login) Button login;

    @Override protected BasePresenter createPresenter() {
        return createPwdLoginPresenter();
    }

    @Override public String getPageName() {
        return "PwdLoginActivity";
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    protected PasswordLoginPresenter createPwdLoginPresenter() {
        return new PasswordLoginPresenter();
    }

    @Override protected void initViews() {
        /*忘记密码*/
        addSubscription(RxView.clicks(findViewById(R.id.forgetPassword)).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            // The forgot link is looked up with findViewById rather than bound, so
            // activity_pwd_login must contain that id or building this subscription fails on a
            // null view.
            @Override public void call(Void item) {
                SettingPwdActivity.start(PwdLoginActivity.this, phone.getNonSeparatorText());
            }
        }));
        ((PasswordLoginPresenter) presenter).addSubscription(RxView.clicks(login).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            // throttleFirst passes the first tap and drops any further taps for one second after
            // it; for example, taps at 0 ms, 400 ms and 1200 ms reach the presenter at 0 and 1200.
            // This subscription is held by the presenter.
            @Override public void call(Void item) {
                ((PasswordLoginPresenter) presenter).loginWithPassword(phone.getNonSeparatorText(), password.getNonSeparatorText());
            }
        }));
    }

    @Override public LoginActivity.Target getTarget() {
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

}
