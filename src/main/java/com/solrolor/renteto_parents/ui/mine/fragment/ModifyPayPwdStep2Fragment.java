/*
 * Runs the second step of changing the pay password: the user enters a new password on a popup
 * keypad. Phone, verification code and find type are read from the arguments at attach time. The
 * keypad popup opens after the first layout and again on each touch of the panel. When the keypad
 * reports a password, the popup closes and PayPasswordPresenter2.modifyPayPassword receives phone,
 * code and password; showContent clears the entered password.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.enter.callback.ForgetPasswordStepCallback;
import com.solrolor.renteto_parents.ui.mine.presenter.PayPasswordPresenter2;
import com.solrolor.renteto_parents.ui.mine.view.PageCountView;
import com.solrolor.renteto_parents.widget.NumberPanel;
import com.solrolor.renteto_parents.widget.NumberPopupWindow;
import com.solrolor.renteto_parents.widget.SixPasswordPanel;

public class ModifyPayPwdStep2Fragment extends BaseMvpFragment implements PageCountView {
    @Bind(R.id.sixPasswordPanel)
    SixPasswordPanel sixPasswordPanel;
    private NumberPopupWindow numberPopup;
    /**
     * Null when the fragment has no arguments or the keys are missing, and passed to the presenter
     * as they are.
     */
    private String phoneNumber, verificationCode;
    private int findType;
    private ForgetPasswordStepCallback callback;

    public static ModifyPayPwdStep2Fragment newInstance(String phone, String verificationCode, int findType) {
        Bundle args = new Bundle();
        args.putString("PHONE", phone);
        args.putString("VERIFICATION_CODE", verificationCode);
        args.putInt("FIND_TYPE", findType);
        ModifyPayPwdStep2Fragment fragment = new ModifyPayPwdStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("PHONE", null);
            verificationCode = getArguments().getString("VERIFICATION_CODE", null);
            // Defaults to 4 when FIND_TYPE is absent; getPageCount returns this value.
            findType = getArguments().getInt("FIND_TYPE", 4);
        }
        callback = (ForgetPasswordStepCallback) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_pay_password_step2;
    }

    protected PayPasswordPresenter2 createPresenter() {
        return new PayPasswordPresenter2();
    }

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sixPasswordPanel.setPanelTouchedDelegate(new SixPasswordPanel.PanelTouchedDelegate() {
            @Override
            public void onPanelTouched() {
                showPasswordPopup();
            }
        });

        /** delay and show */
        sixPasswordPanel.post(new Runnable() {
            @Override
            public void run() {
                // Deferred with post because showAtLocation needs its anchor attached to a window.
                // Called straight from onViewCreated, the panel may not have a window token yet.
                showPasswordPopup();
            }
        });
    }

    /**
     * On the first call the popup is built and bound to sixPasswordPanel; later calls reuse it.
     * Every call shows it anchored at the bottom.
     */
    private void showPasswordPopup() {
        if (numberPopup == null) {
            numberPopup = new NumberPopupWindow(getActivity(), new NumberPanel.OnPasswordOkListener() {
                @Override
                public void onPasswordOk(String password) {
                    numberPopup.dismiss();
                    ((PayPasswordPresenter2) presenter).modifyPayPassword(phoneNumber, verificationCode, password);
                }
            });
            numberPopup.bindPasswordPanel(sixPasswordPanel);
        }
        numberPopup.showAtLocation(sixPasswordPanel, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public int getPageCount() {
        return findType;
    }

    /**
     * Does nothing until the first showPasswordPopup has created the popup.
     */
    @Override
    public void showContent() {
        if (numberPopup != null) {
            numberPopup.clearPassword();
        }
    }
}
