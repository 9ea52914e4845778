/*
 * Drives the phone login screen: it validates a phone number, fetches a verification code from the
 * server, checks the typed code against it locally, and logs in either by code or by password. The
 * field verificationCode is the state shared by requestVerificationCode and loginWithCode, so a
 * code login is refused until a code request has succeeded. Both login paths save the token in a
 * doOnNext step, before the subscriber's onSuccess stores the parent and calls navigateAfterLogin.
 * navigateAfterLogin posts a HostHolder event, and presenters that subscribed in onPostAttach
 * finish their activity when that host equals their page name.
 */
package com.solrolor.renteto_parents.ui.enter.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.LoginResponse;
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
import com.solrolor.renteto_parents.ui.enter.view.PhoneInputView;

import rx.functions.Action1;

public class LoginPresenter extends BasePresenter<PhoneInputView> {

    /**
     * Holds the code from the last successful request. It is null before any request, and is reset
     * to null when a new request starts, so while a request is pending or after it fails
     * loginWithCode reports that no code was found.
     */
    private String verificationCode;

    @Override
    protected void onPostAttach() {
        super.onPostAttach();
        addSubscription(
                EventBus.observeEvents(HostHolder.class).subscribe(new Action1<HostHolder>() {
                    @Override
                    public void call(HostHolder hostHolder) {
                        // isViewAttached is checked before getView is used. An event whose host
                        // equals this view's page name closes the activity, and any other host is
                        // ignored.
                        if (isViewAttached()
                                && hostHolder.host.equals(getView().getPageName())) {
                            getView().getActivity().finish();
                        }
                    }
                })
        );
    }

    /**
     * Validates the phone before asking ParentApi for a code. An empty phone and a malformed one
     * get different toasts, but both move focus back to the phone field and send no request.
     */
    public void requestVerificationCode(String phone) {
        if (!AppInfoUtils.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToastResId(R.string.toast_empty_phone);
            } else {
                getView().showToastResId(R.string.toast_error_phone);
            }
            getView().focusPhone();
        } else {
            // Cleared before the request, so a failed request leaves no code that a later login
            // could match.
            verificationCode = null;
            getView().showLoadingWithResId(R.string.toast_getting);
            addSubscription(
                    ParentApi.getVerificationCode(new VerificationCodeParams.Builder().phone(phone).build())
                            .subscribe(new MessageCallback<VerificationCodeResponse>() {
                                @Override
                                public void onFailure(String msg) {
                                    // Failure only defers to MessageCallback's default handling,
                                    // and the stored code stays null.
                                    super.onFailure(msg);
                                }

                                @Override
                                public void onSuccess(VerificationCodeResponse response) {
                                    verificationCode = response.result.code;
                                    // The received code is passed to the view's showError, then
                                    // the loaded toast and the resend countdown follow.
                                    getView().showError(verificationCode);
                                    getView().showToastResId(R.string.toast_verification_code_loaded);
                                    getView().startCountdown();
                                }
                            })
            );
        }

    }

    /**
     * The checks stop at the first failure, in this order: phone format, a code having been
     * fetched, a non-empty typed code, then equality with the fetched code. For example, if the
     * code was fetched as '1234' and the user types '1243', the wrong-code toast shows and focus
     * goes to the code field. Only when all checks pass is the login sent with the phone and the
     * typed code.
     */
    public void loginWithCode(String phone, String verifyCode) {
        if (!AppInfoUtils.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToastResId(R.string.toast_empty_phone);
            } else {
                getView().showToastResId(R.string.toast_error_phone);
            }
            getView().focusPhone();
        } else if (TextUtils.isEmpty(verificationCode)) {
            getView().showToastResId(R.string.toast_error_verification_code_not_found);
        } else if (TextUtils.isEmpty(verifyCode)) {
            getView().showToastResId(R.string.toast_empty_verification_code);
            getView().focusVerifyCode();
        } else if (!verifyCode.equals(verificationCode)) {
            getView().showToastResId(R.string.toast_error_verification_code);
            getView().focusVerifyCode();
        } else {
            getView().showLoadingWithResId(R.string.toast_login);
            addSubscription(
                    ParentApi.login(new LoginParams.Builder()
                            .phone(phone)
                            .verificationCode(verifyCode)
                            .build())
                            .doOnNext(new Action1<LoginResponse>() {
                                // Runs before the subscriber's onSuccess, so the token is saved
                                // before the parent is stored and navigation starts. A response
                                // whose status is false saves no token.
                                @Override
                                public void call(LoginResponse response) {
                                    if (response.status)
                                        UserSession.setToken(response.result.token_infos);
                                }
                            })
                            .subscribe(new MessageCallback<LoginResponse>() {

                                @Override
                                public void onSuccess(LoginResponse response) {
                                    getView().showToastResId(R.string.toast_login_success);
                                    // Records the sign-in with the Umeng analytics agent under the
                                    // parent's phone.
                                    com.umeng.analytics.MobclickAgent.onProfileSignIn(response.result.parent.getPhone());
                                    UserSession.setParent(response.result.parent);
                                    navigateAfterLogin();
                                }

                                // A server error that carries a message uses the default handling.
                                // An empty message falls back to a generic login-failure toast.
                                @Override
                                public void onServerError(String code, String msg) {
                                    if (!TextUtils.isEmpty(msg)) {
                                        super.onServerError(code, msg);
                                    } else {
                                        getView().showToastResId(R.string.toast_error_login_fail);
                                    }
                                }
                            })
            );
        }
    }

    /**
     * Works like the code login, but the only checks are phone format and a non-empty password.
     * The server decides whether the credentials match.
     */
    public void loginWithPassword(String phone, String password) {
        if (!AppInfoUtils.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToastResId(R.string.toast_empty_phone);
            } else {
                getView().showToastResId(R.string.toast_error_phone);
            }
            getView().focusPhone();
        } else if (TextUtils.isEmpty(password)) {
            getView().showToastResId(R.string.toast_empty_password);
            getView().focusPassword();
        } else {
            getView().showLoadingWithResId(R.string.toast_login);
            addSubscription(
                    ParentApi.login(new LoginParams.Builder()
                            .phone(phone)
                            .password(password)
                            .build())
                            .doOnNext(new Action1<LoginResponse>() {
                                @Override
                                public void call(LoginResponse response) {
                                    if (response.status)
                                        UserSession.setToken(response.result.token_infos);
                                }
                            })
                            .subscribe(new MessageCallback<LoginResponse>() {

                                @Override
                                public void onSuccess(LoginResponse response) {
                                    getView().showToastResId(R.string.toast_login_success);
                                    com.umeng.analytics.MobclickAgent.onProfileSignIn(response.result.parent.getPhone());
                                    UserSession.setParent(response.result.parent);
                                    navigateAfterLogin();
                                }

                                @Override
                                public void onServerError(String code, String msg) {

                                    // When the server sends no message, the toast reports a
                                    // missing user or a wrong password.
                                    if (TextUtils.isEmpty(msg)) {
                                        getView().showToastResId(R.string.toast_user_not_exist_or_pwd_error);
                                    } else {
                                        super.onServerError(code, msg);
                                    }
                                }
                            })
            );
        }
    }

    /**
     * Posts the LoginActivity host first, so listening pages whose name matches close. Then it
     * starts the view's target activity with its payload under PARCELABLE_ARGUMENTS, or simply
     * finishes the current activity when the view gives no target.
     */
    private void navigateAfterLogin() {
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
}
