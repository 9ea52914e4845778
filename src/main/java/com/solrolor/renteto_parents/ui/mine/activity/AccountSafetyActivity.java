/*
 * Runs the account-security screen, which shows the user's masked phone number and sends taps on
 * to the password, pay-password and phone re-binding screens. start checks the session first. A
 * logged-out user is sent to login with a target naming this activity. The phone number is set in
 * onResume rather than initViews, so a change made in a screen opened from here shows when the
 * user returns. onClick reads the session on every tap to decide which mode code to pass to the
 * next screen.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;
import com.solrolor.renteto_parents.ui.enter.activity.ForgetPasswordActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.utils.ValidationUtils;

public class AccountSafetyActivity extends BaseMvpActivity implements TitledView {

    @Bind(R.id.phoneNumber) TextView phoneNumber;

    @Override protected BasePresenter createPresenter() {
        return this.createPresenterFactory();
    }

    /**
     * The login target carries both this activity's name and its class. Both branches start from
     * the caller's activity.
     */
    public static void start(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, AccountSafetyActivity.class));
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = "AccountSafetyActivity";
            target.activityClass = AccountSafetyActivity.class;
            LoginActivity.start(activity, target);
        }
    }

    protected com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView> createPresenterFactory() {
        return new com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView>() {
        };
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_account_safety;
    }

    @Override protected void initViews() {

    }

    @Override protected void onResume() {
        super.onResume();
        // The session phone is masked using positions 4 and 8; the masking rule itself is in
        // ValidationUtils.
        this.phoneNumber.setText(ValidationUtils.maskString(UserSession.getPhone(), 4, 8));
    }

    @OnClick({
            R.id.loginPassword, R.id.payPassword, R.id.thirdPartyAccount, R.id.reBindPhoneNumber
    }) public void onClick(View v) {
        // Any id without a case here is ignored.
        switch (v.getId()) {
            case R.id.loginPassword:
                // The two branches differ in both arguments. With a password set, the session
                // phone and mode 3 are passed; without one, an empty phone and mode 2 are passed.
                if (UserSession.isPasswordSet()) {
                    ForgetPasswordActivity.start(getActivityContext(), UserSession.getPhone(), 3);
                } else {
                    ForgetPasswordActivity.start(getActivityContext(), "", 2);
                }
                break;
            case R.id.payPassword:
                // Both branches pass the session phone, and only the mode code differs: 5 when a
                // pay password exists, 4 when not. Mode 4 is also what the forgot-password link in
                // the bank-card screen uses.
                if (UserSession.isPayPasswordSet()) {
                    ModifyPayPwdActivity.start(getActivityContext(), UserSession.getPhone(), 5);
                } else {
                    ModifyPayPwdActivity.start(getActivityContext(), UserSession.getPhone(), 4);
                }
                break;
            case R.id.reBindPhoneNumber:
                ModifyPhoneActivity.start(this);
                break;
        }
    }
}
