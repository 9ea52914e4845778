/*
 * Drives registration by phone and verification code, plus a phone-only login on the same screen.
 * requestVerificationCode stores the server's code in verificationCode, and register compares the
 * typed code with it before calling the register API. A successful registration logs in at once
 * through loginAndRoute with type 1, which leads on to the second register step. loginByPhone
 * reuses loginAndRoute with type 0, which ends at the view's target instead. Like the other entry
 * presenters, it finishes its activity when a HostHolder event names its page.
 */
package com.solrolor.renteto_parents.ui.enter.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.RegisterParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.RegisterResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.model.event.HostHolder;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.enter.activity.RegisterStep2Activity;
import com.solrolor.renteto_parents.ui.enter.view.ResetStepView;

import rx.functions.Action1;

public class RegisterPresenter extends BasePresenter<ResetStepView> {
    /**
     * Holds the code from the last successful request. It is null before any request, while a
     * request is pending, and after clearVerificationCode, and register will not proceed while it
     * is empty.
     */
    private String verificationCode;

    @Override
    protected void onPostAttach() {
        super.onPostAttach();
        addSubscription(
                EventBus.observeEvents(HostHolder.class).subscribe(new Action1<HostHolder>() {
                    @Override
                    public void call(HostHolder hostHolder) {
                        if (isViewAttached()
                                && hostHolder.host.equals(getView().getPageName())) {
                            getView().getActivity().finish();
                        }
                    }
                })
        );
    }

    /**
     * Lets the view discard the fetched code. Until a new code arrives, register then reports that
     * no code was found.
     */
    public void clearVerificationCode() {
        verificationCode = null;
    }

    /**
     * Focus returns to the phone field only when the phone is empty, not when it is malformed. The
     * received code is stored but not shown on the view.
     */
    public void requestVerificationCode(String phone) {
        if (!AppInfoUtils.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToastResId(R.string.toast_empty_phone);
                getView().focusPhone();
            } else {
                getView().showToastResId(R.string.toast_error_phone);
            }
        } else {
            // Cleared before sending, so a failed request leaves no code to match.
            verificationCode = null;
            getView().showLoadingWithResId(R.string.toast_getting);
            addSubscription(
                    ParentApi.getVerificationCode(new VerificationCodeParams.Builder().phone(phone).build())
                            .subscribe(new MessageCallback<VerificationCodeResponse>() {
                                @Override
                                public void onFailure(String msg) {
                                    super.onFailure(msg);
                                }

                                @Override
                                public void onSuccess(VerificationCodeResponse response) {
                                    verificationCode = response.result.code;
                                    getView().showToastResId(R.string.toast_verification_code_loaded);
                                    getView().startCountdown();
                                }
                            })
            );
        }
    }


    /**
     * The checks run in order and stop at the first failure: phone format, a fetched code, a
     * non-empty typed code, then equality. For example, with '5678' fetched, typing '5678' sends
     * the register request, while typing '567' shows the wrong-code toast. Passing all checks
     * sends the register request.
     */
    public void register(final String phone, String verifyCode) {
        if (!AppInfoUtils.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().focusPhone();
                getView().showToastResId(R.string.toast_empty_phone);
            } else {
                getView().showToastResId(R.string.toast_error_phone);
            }
        } else if (TextUtils.isEmpty(verificationCode)) {
            getView().showToastResId(R.string.toast_error_verification_code_not_found);
        } else if (TextUtils.isEmpty(verifyCode)) {
            getView().focusVerifyCode();
            getView().showToastResId(R.string.toast_empty_verification_code);
        } else if (!verifyCode.equals(verificationCode)) {
            getView().showToastResId(R.string.toast_error_verification_code);
        } else {
            getView().showLoadingWithResId(R.string.toast_register);
            addSubscription(
                    ParentApi.register(new RegisterParams.Builder().phone(phone).verifyCode(verifyCode).build())
                            .subscribe(new MessageCallback<RegisterResponse>() {
                                // Overridden with an empty body and no super call, so
                                // MessageCallback's request-start behavior is skipped for this
                                // call.
                                @Override
                                public void onRequestStart() {

                                }

                                @Override
                                public void onSuccess(RegisterResponse response) {
                                    // Registration alone stores no session. The follow-up
                                    // phone-only login with type 1 fetches the token and the
                                    // parent.
                                    loginAndRoute(phone, 1);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // Loading is dismissed explicitly before the default failure
                                    // handling runs.
                                    getView().dismissLoading();
                                    super.onFailure(msg);
                                }

                                @Override
                                public void onServerError(String code, String msg) {
                                    getView().dismissLoading();
                                    // Three known codes get their own outcome. API_COMM_016 shows
                                    // the wrong-code toast, API_COMM_017 shows the out-of-date
                                    // toast, and API_LOGIN_402 shows the view's reset step. Any
                                    // other code uses the default handling.
                                    if ("API_COMM_016".equals(code)) {
                                        getView().showToastResId(R.string.toast_error_verification_code);
                                    } else if ("API_COMM_017".equals(code)) {
                                        getView().showToastResId(R.string.toast_error_verification_code_out_of_date);
                                    } else if("API_LOGIN_402".equals(code)){
                                        getView().showResetStep();
                                    }else {
                                        super.onServerError(code, msg);
                                    }
                                }
                            })
            );
        }
    }

    /**
     * Checks only the phone format, then logs in with a phone-only LoginParams through
     * loginAndRoute with type 0.
     */
    public void loginByPhone(String phone) {
        if (!AppInfoUtils.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToastResId(R.string.toast_empty_phone);
            } else {
                getView().showToastResId(R.string.toast_error_phone);
            }
        } else {
           loginAndRoute(phone,0);
        }
    }

    // type 1: login right after registration, then continue to the second register step
    private void loginAndRoute(final String phone, final int type) {
        // For type 1, register has already shown its own loading text, so no login loading text is
        // added.
        if(type!=1) getView().showLoadingWithResId(R.string.toast_login);
        addSubscription(
                ParentApi.login(new LoginParams.Builder()
                        .phoneOnly(phone)
                        .build())
                        .doOnNext(new Action1<LoginResponse>() {
                            @Override
                            public void call(LoginResponse response) {
                                // Saves the token before onSuccess runs, and only when the status
                                // is true.
                                if (response.status)
                                    UserSession.setToken(response.result.token_infos);
                            }
                        })
                        .subscribe(new MessageCallback<LoginResponse>() {
                            @Override
                            public void onSuccess(LoginResponse response) {
                                UserSession.setParent(response.result.parent);
                                com.umeng.analytics.MobclickAgent.onProfileSignIn(response.result.parent.getPhone());
                                // Type 1 skips the success toast and opens the second register
                                // step. Type 0 shows the toast and routes to the target.
                                if (type == 1) {
                                    openRegisterStep2(phone);
                                } else {
                                    getView().showToastResId(R.string.toast_login_success);
                                    navigateToTarget();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                // For type 1, any login failure is reported as a registration
                                // failure, even though the register call itself succeeded.
                                if (type == 1) {
                                    getView().showToastResId(R.string.toast_error_register_fail);
                                } else {
                                    super.onFailure(msg);
                                }
                            }

                            @Override
                            public void onServerError(String code, String msg) {
                                // Server errors follow the same type split as failures.
                                if (type == 1) {
                                    getView().showToastResId(R.string.toast_error_register_fail);
                                } else {
                                    super.onServerError(code, msg);
                                }
                            }
                        })
        );
    }


    /**
     * Posts the LoginActivity host, then starts the view's target with its payload under
     * PARCELABLE_ARGUMENTS, or finishes when there is none.
     */
    private void navigateToTarget() {
        EventBus.post(new HostHolder("LoginActivity"));
        LoginActivity.Target target = getView().getTarget();
        if (target != null) {
            Intent intent = new Intent(getView().getActivity(), target.activityClass);
            intent.putExtra("PARCELABLE_ARGUMENTS", target.payload);
            ActivityLauncher.Navigator.startActivity(getView().getActivity(), intent);
        } else {
            getView().getActivity().finish();
        }
    }

    /**
     * After posting the LoginActivity host, it passes the view's target, which may be null, and
     * the phone to RegisterStep2Activity.start, then finishes this activity.
     */
    private void openRegisterStep2(String phone) {
        EventBus.post(new HostHolder("LoginActivity"));
        LoginActivity.Target target = getView().getTarget();
        RegisterStep2Activity.start(getView().getActivity(), target, phone);
        getView().getActivity().finish();
    }

}
