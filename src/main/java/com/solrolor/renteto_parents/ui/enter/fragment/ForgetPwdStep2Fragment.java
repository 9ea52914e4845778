/*
 * Runs the final step of password recovery, where a new password is entered and sent with the
 * phone number to a ResetPasswordPresenter. The arguments from newInstance are read in onAttach,
 * so they are ready before the view exists. ForgetPwdStep2View exposes the find type, password
 * focus and finishWithPhone to the presenter. finishWithPhone returns the phone number to the
 * hosting activity through ForgetPasswordStepCallback, which the context must implement.
 */
package com.solrolor.renteto_parents.ui.enter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.enter.callback.ForgetPasswordStepCallback;
import com.solrolor.renteto_parents.ui.enter.presenter.ResetPasswordPresenter;
import com.solrolor.renteto_parents.ui.enter.view.ForgetPwdStep2View;
import com.solrolor.renteto_parents.utils.KeyboardUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.XEditText;

import rx.functions.Action1;

public class ForgetPwdStep2Fragment extends BaseMvpFragment implements ForgetPwdStep2View {

    @Bind(R.id.password)
    XEditText password;
    @Bind(R.id.done)
    Button done;

    private ForgetPasswordStepCallback listener;
    /**
     * May be null, because the PHONE argument defaults to null here and the field stays null
     * without arguments. It is passed as-is to resetPassword and finishWithPhone.
     */
    private String phoneNumber;
    /**
     * Defaults to 1 when the argument is missing, or 0 when there are no arguments at all. This
     * fragment only exposes it through getFindType.
     */
    private int findType;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    public static ForgetPwdStep2Fragment newInstance(String phone, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("PHONE", phone);
        bundle.putInt("FIND_TYPE", type);
        ForgetPwdStep2Fragment fragment = new ForgetPwdStep2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("PHONE", null);
            findType = getArguments().getInt("FIND_TYPE", 1);
        }
        listener = (ForgetPasswordStepCallback) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_password_step2;
    }

    protected ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addSubscription(RxTextView.textChangeEvents(password).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent event) {
                updateDoneButton();
            }
        }));

        // Throttled clicks send the stored phone number and the separator-free password to the
        // presenter. Nothing is checked here before the call, not even an empty password.
        addSubscription(RxView.clicks(done)
                .compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ((ResetPasswordPresenter) presenter).resetPassword(phoneNumber, password.getNonSeparatorText());
                    }
                }));
    }

    private void updateDoneButton() {
        // Only the styling changes: enabled styling as soon as the password has any character.
        boolean doneEnabled = !TextUtils.isEmpty(password.getNonSeparatorText());
        if (doneEnabled) {
            done.setBackgroundResource(R.drawable.selector_login_button_enabled);
        } else {
            done.setBackgroundResource(R.drawable.selector_login_button);
        }
    }

    @Override
    public int getFindType() {
        return findType;
    }

    @Override
    public void finishWithPhone() {
        listener.finishWithPhone(phoneNumber);
    }

    @Override
    public void focusPassword() {
        password.requestFocus();
        KeyboardUtils.toggleKeyboard(getHostActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. unbind clears the password and done fields so they no
        // longer point at the destroyed views.
        ButterKnife.unbind(this);
    }
}
