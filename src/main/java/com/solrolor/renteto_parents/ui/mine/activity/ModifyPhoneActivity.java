/*
 * First step of changing the phone number: the user picks verification by pay password or by
 * message code. onClick opens the matching verification screen. If no pay password is set, it
 * shows a dialog that leads to ModifyPayPwdActivity with find type 4. The presenter listens on the
 * event bus for HostHolder events and finishes this activity when an event's host equals its page
 * name, so any code posting such an event can close it.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.rx.EventBus;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.model.event.HostHolder;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;
import com.solrolor.renteto_parents.utils.DialogHelper;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;

import rx.functions.Action1;

/**
 * Description:修改手机号步骤一(安全验证)
 */
public class ModifyPhoneActivity extends BaseMvpActivity implements TitledView {
    @Override
    protected BasePresenter createPresenter() {
        return createUpgradePresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ModifyPhoneActivity.class);
        activity.startActivity(intent);
    }

    protected com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView> createUpgradePresenter() {
        return new com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView>() {

            // The subscription is made once the view is attached, since its callback reads
            // getView(). It is registered through the presenter's addSubscription.
            @Override
            protected void onPostAttach() {
                // 收到发往本页面的事件时关闭页面
                addSubscription(EventBus.toObservable(HostHolder.class).subscribe(new Action1<HostHolder>() {
                    @Override
                    public void call(HostHolder hostHolder) {
                        // Matching is by string: the event's host must equal
                        // "ModifyPhoneActivity", the value getPageName returns. Events for other
                        // pages are ignored.
                        if (getView().getPageName().equals(hostHolder.host)) {
                            getView().getHostActivity().finish();
                        }
                    }
                }));
            }
        };
    }

    @Override
    public String getPageName() {
        // Must stay equal to the host string carried by the HostHolder events meant to close this
        // screen.
        return "ModifyPhoneActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.payPassword, R.id.message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payPassword:
                // Whether a pay password is stored decides the route. Without one, the user is
                // first offered to set it.
                if (UserSession.isPayPasswordSet()) {
                    ModifyPhoneVerifyByPayPasswordActivity.startActivity(getHostActivity());
                } else {
                    showPayPasswordDialog();
                }
                break;
            case R.id.message:
                ModifyPhoneVerifyByCodeActivity.startActivity(getHostActivity());
                break;
        }
        // Runs after either branch, including the dialog branch where no activity has started yet.
        // Zero for both resources turns off the transition animation.
        overridePendingTransition(0, 0);
    }




    private void showPayPasswordDialog() {
        DialogHelper.showSettingPayPasswordDialog(getHostActivity(), new SimpleTipDialog.AbstractDismissListener() {
            @Override
            public void onConfirm(final DialogInterface dialog) {
                dialog.dismiss();
                // Find type 4 makes ModifyPayPwdActivity show the set-pay-password title, and the
                // session's phone is passed as its PHONE extra.
                ModifyPayPwdActivity.start(getHostActivity(), UserSession.getPhone(), 4);
            }
        });
    }
}
