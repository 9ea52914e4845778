/*
 * Screen where the user enters a new phone number and a verification code to rebind the account.
 * initViews ties text changes on both inputs to the next button's background. It also ties
 * throttled clicks on the code sender and the next button to the presenter's sendVerificationCode
 * and modifyPhone, passing the text from getNonSeparatorText. Through the PhoneView callbacks,
 * startCountdown runs the sender's countdown and clearData shows a success dialog. Confirming that
 * dialog posts an event and closes the screen. The countdown is stopped in onDestroy.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.model.event.HostHolder;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.ModifyPhonePresenter;
import com.solrolor.renteto_parents.ui.mine.view.PhoneView;
import com.solrolor.renteto_parents.utils.KeyboardUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.SecondsView;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;
import com.solrolor.renteto_parents.widget.XEditText;

import rx.functions.Action1;

public class ModifyPhoneBindActivity extends BaseMvpActivity implements PhoneView {

    @Bind(R.id.phone) XEditText phone;
    @Bind(R.id.verifyCode) XEditText verifyCode;
    @Bind(R.id.verifyCodeSender) SecondsView verifyCodeSender;
    @Bind(R.id.nextStep) Button nextStep;

    /**
     * Built on the first clearData call and kept, so later calls show the same dialog instance
     * again.
     */
    private SimpleTipDialog dialog;

    @Override
    protected BasePresenter createPresenter() {
        // The returned object must be a ModifyPhonePresenter, because initViews casts presenter to
        // that type for every click handler.
        return createBindPresenter();
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ModifyPhoneBindActivity.class));
    }

    protected ModifyPhonePresenter createBindPresenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone_bind;
    }

    @Override
    protected void initViews() {
        // Both text streams call the same updateButtonState, which reads both fields each time, so
        // the button reflects the current pair of values whichever field changed.
        addSubscription(RxTextView.textChangeEvents(phone).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent event) {
                updateButtonState();
            }
        }));

        addSubscription(RxTextView.textChangeEvents(verifyCode).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent event) {
                updateButtonState();
            }
        }));

        ((ModifyPhonePresenter) presenter).addSubscription(RxView.clicks(verifyCodeSender).
                compose(RxUtils.<Void>throttleTransformer()).
                subscribe(new Action1<Void>() {
                    // The two click streams are added to the presenter's subscriptions rather than
                    // the activity's, unlike the text streams above. A sender tap passes only the
                    // phone field's text.
                    @Override
                    public void call(Void aVoid) {
                        ((ModifyPhonePresenter) presenter).sendVerificationCode(phone.getNonSeparatorText());
                    }
                }));

        ((ModifyPhonePresenter) presenter).addSubscription(RxView.clicks(nextStep).
                compose(RxUtils.<Void>throttleTransformer()).
                subscribe(new Action1<Void>() {
                    // Both fields go to modifyPhone on any tap that passes the throttle, because
                    // updateButtonState changes only the background drawable.
                    @Override
                    public void call(Void aVoid) {
                        ((ModifyPhonePresenter) presenter).modifyPhone(phone.getNonSeparatorText(),
                                verifyCode.getNonSeparatorText());
                    }
                }));

        // Posting queues hideLoading on the view's message queue, so focus and the keyboard call
        // run after initViews has returned.
        phone.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    /**
     * With phone text present and the code empty, enabled is false and the plain selector is set.
     * Once both are non-empty, the enabled selector replaces it.
     */
    private void updateButtonState() {
        String phoneText = phone.getNonSeparatorText();
        String codeText = verifyCode.getNonSeparatorText();
        boolean enabled = !TextUtils.isEmpty(phoneText) && !TextUtils.isEmpty(codeText);
        if (enabled) {
            nextStep.setBackgroundResource(R.drawable.selector_login_button_enabled);
        } else {
            nextStep.setBackgroundResource(R.drawable.selector_login_button);
        }
    }

    @Override
    public void hideLoading() {
        // Moves focus to the phone field, then asks KeyboardUtils to toggle the soft keyboard for
        // this activity.
        phone.requestFocus();
        KeyboardUtils.toggleKeyboard(getActivity());
    }

    @Override
    public void showError(String message) {

    }

    /**
     * startCountdown starts the sender view's countdown with its default duration (startDefault).
     */
    @Override
    public void startCountdown() {
        verifyCodeSender.startDefault();
    }

    public void stopCountdown() {
        verifyCodeSender.stopCountdown();
    }

    @Override
    public void clearData() {
        if (dialog == null) {
            dialog = new SimpleTipDialog.Builder()
                    .setContext(this)
                    .setMessageResId(R.string.dialog_content_modify_phone_success)
                    .setSingleButton(true)
                    .setConfirmResId(R.string.dialog_button_i_know)
                    .setListener(new SimpleTipDialog.AbstractDismissListener() {
                        @Override
                        public void onConfirm(DialogInterface dialogInterface) {
                            // Posts a HostHolder carrying "ModifyPhoneActivity" on the EventBus
                            // before finish, so the event is sent while this screen still exists.
                            EventBus.post(new HostHolder("ModifyPhoneActivity"));
                            finish();
                        }
                    }).create();
        }
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Ends the sender's countdown before the base teardown runs.
        stopCountdown();
        super.onDestroy();
    }
}
