/*
 * Reacts to a KickEvent from the event bus by logging out and starting MainActivity with the
 * BE_KICKED extra, which MainActivity.onNewIntent answers by calling showKickedDialog.
 * subscribeKick must run before any kick is handled, and release drops that subscription. The
 * static kicking flag, shared by the subscriber and the dialog listener, makes repeated kick
 * events produce one logout; it is cleared when the dialog is confirmed or dismissed, or when
 * release runs.
 */
package com.solrolor.renteto_parents.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;

import com.renteto.parents.api.event.KickEvent;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.ActivityStack;
import com.renteto.parents.common.util.ToastUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.account.LogoutHelper;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;
import com.solrolor.renteto_parents.utils.observer.LoggingObserver;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;

import rx.subscriptions.CompositeSubscription;

/**
 * 处理被踢下线事件的订阅与提示
 */
public class KickedSessionHelper {
    private static CompositeSubscription subscriptions;
    /**
     * Set by the first kick event; further events return early until the dialog clears it or
     * release() resets it.
     */
    private static boolean kicking = false;

    public static void subscribeKick() {
        // Releasing first means calling subscribeKick twice leaves a single subscription and also
        // clears a stale kicking flag.
        release();
        subscriptions = new CompositeSubscription();
        subscriptions.add(EventBus.observe(KickEvent.class)
                .subscribe(new LoggingObserver<KickEvent>() {
                    @Override
                    public void onNext(KickEvent event) {
                        if (!kicking) {
                            kicking = true;
                        } else {
                            return;
                        }
                        // 执行登出操作
                        LogoutHelper.logout();
                        // With no activity on the stack there is nothing to start MainActivity
                        // from, so a toast is the only notice; any progress dialog is closed in
                        // both cases.
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        ProgressDialogUtils.dismiss();
                        if (activity != null) {
                            MainActivity.startAsKicked(activity);
                        } else {
                            ToastUtils.show(R.string.toast_be_kicked);
                        }
                    }
                }));
    }

    public static void release() {
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
        kicking = false;
    }

    /**
     * Builds a dialog that neither outside touches nor the back key can close, so the user must
     * press one of its two buttons.
     */
    public static void showKickedDialog(final Activity activity) {
        final String content = activity.getString(R.string.dialog_content_kicked);
        SimpleTipDialog.Builder builder = new SimpleTipDialog.Builder();
        SimpleTipDialog dialog = builder.setContext(activity)
                .setTitleResId(R.string.dialog_content_be_kicked)
                .setMessage("" + content)
                .setCancelResId(R.string.dialog_button_ok)
                .setConfirmResId(R.string.dialog_button_re_login)
                .setListener(new SimpleTipDialog.AbstractNoOpListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        goToLogin(activity);
                        // Cleared after starting login so a kick arriving later is handled again.
                        kicking = false;
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        super.onDismiss(dialog);
                        // Dismissal by either button ends up here, so the kicking flag is reset
                        // even when the user only presses OK.
                        kicking = false;
                    }
                })
                .setCancelableOnTouchOutside(false)
                .setBackKeyEnabled(false)
                .create();
        dialog.show();
    }

    private static void goToLogin(Activity activity) {
        LoginActivity.Target target = new LoginActivity.Target<>();
        // The current activity's class becomes the login target's activityClass; the cast is
        // unchecked.
        target.activityClass = (Class<? extends AppCompatActivity>) activity.getClass();
        LoginActivity.start(activity, target);
    }
}
