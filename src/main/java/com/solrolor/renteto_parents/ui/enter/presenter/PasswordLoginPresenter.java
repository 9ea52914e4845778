/*
 * Handles a password-only login screen: it validates phone and password, sends the login request,
 * saves the returned token and parent, and then routes to the view's target. From onPostAttach it
 * also listens on the event bus, and it finishes its activity when a HostHolder event names its
 * page, which is how navigateAfterLogin closes open login pages.
 */
package com.solrolor.renteto_parents.ui.enter.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.model.event.HostHolder;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.enter.view.TargetHolderView;

import rx.functions.Action1;

public class PasswordLoginPresenter extends BasePresenter<TargetHolderView> {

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
     * Invalid input only shows a toast, and no field is focused. Server errors and failures are
     * left entirely to MessageCallback's default handling.
     */
    public void loginWithPassword(String phone, String password) {
        if (!AppInfoUtils.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToastResId(R.string.toast_empty_phone);
            } else {
                getView().showToastResId(R.string.toast_error_phone);
            }

        } else if (TextUtils.isEmpty(password)) {
            getView().showToastResId(R.string.toast_empty_password);
        } else {
            getView().showLoadingWithResId(R.string.toast_login);
            addSubscription(
                    ParentApi.login(new LoginParams.Builder()
                            .phone(phone)
                            .password(password)
                            .build())
                            .doOnNext(new Action1<LoginResponse>() {
                                // Saves the token before onSuccess runs, and only when the
                                // response status is true.
                                @Override
                                public void call(LoginResponse response) {
                                    if (response.status)
                                        UserSession.setToken(response.result.token_infos);
                                }
                            })
                            .subscribe(new MessageCallback<LoginResponse>() {

                                // Stores the parent and then navigates. No analytics sign-in is
                                // recorded on this path.
                                @Override
                                public void onSuccess(LoginResponse response) {
                                    getView().showToastResId(R.string.toast_login_success);
                                    UserSession.setParent(response.result.parent);
                                    navigateAfterLogin();
                                }
                            })
            );
        }
    }

    /**
     * Posts the LoginActivity host, then starts the view's target with its payload under
     * PARCELABLE_ARGUMENTS, or finishes this activity if there is no target.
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
