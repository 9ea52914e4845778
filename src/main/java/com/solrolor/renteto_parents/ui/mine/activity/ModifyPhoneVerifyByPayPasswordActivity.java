/*
 * Screen that asks for the pay password through a popup number pad. A touch on the password panel
 * and a post queued in initViews both call showNumberPanel. That method creates the popup once,
 * binds it to the panel and shows it at the bottom. When the pad's OnPasswordOkListener fires, the
 * popup is dismissed and the password goes to the presenter's verifyPayPassword. Errors appear in
 * a message dialog, and hideLoading clears the entered password.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.PayPasswordPresenter;
import com.solrolor.renteto_parents.ui.mine.view.AvatarView;
import com.solrolor.renteto_parents.utils.DialogHelper;
import com.solrolor.renteto_parents.widget.NumberPanel;
import com.solrolor.renteto_parents.widget.NumberPopupWindow;
import com.solrolor.renteto_parents.widget.SixPasswordPanel;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;

public class ModifyPhoneVerifyByPayPasswordActivity extends BaseMvpActivity implements AvatarView {
    @Bind(R.id.sixPasswordPanel) SixPasswordPanel sixPasswordPanel;
    /**
     * Null until the first showNumberPanel call, which creates it once and keeps it.
     */
    private NumberPopupWindow numberPopup;

    @Override
    protected BasePresenter createPresenter() {
        return createPayPasswordPresenter();
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ModifyPhoneVerifyByPayPasswordActivity.class));
    }

    protected PayPasswordPresenter createPayPasswordPresenter() {
        return new PayPasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone_paypassword_verify;
    }

    @OnClick(R.id.bt_submit) public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    protected void initViews() {
        sixPasswordPanel.setPanelTouchedDelegate(new SixPasswordPanel.PanelTouchedDelegate() {
            @Override
            public void onPanelTouched() {
                showNumberPanel();
            }
        });

        sixPasswordPanel.post(new Runnable() {
            @Override
            public void run() {
                showNumberPanel();
            }
        });
    }

    private void showNumberPanel() {
        // The listener and bindPasswordPanel are set only on creation. Later calls just show the
        // same window again.
        if (numberPopup == null) {
            numberPopup = new NumberPopupWindow(getActivity(), new NumberPanel.OnPasswordOkListener() {
                @Override
                public void onPasswordOk(String password) {
                    // Dismissing first hides the pad before the password is handed to the
                    // presenter.
                    numberPopup.dismiss();
                    ((PayPasswordPresenter) presenter).verifyPayPassword(password);
                }
            });
            numberPopup.bindPasswordPanel(sixPasswordPanel);
        }
        // The panel serves as the anchor view, so this must run once the panel is attached. The
        // post in initViews delays the first call until then.
        numberPopup.showAtLocation(sixPasswordPanel, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void hideLoading() {
        // Needs numberPopup to exist. That holds only after showNumberPanel has run at least once.
        numberPopup.clearPassword();
    }

    @Override
    public void showError(String message) {
        DialogHelper.showMessageDialog(this, message, new SimpleTipDialog.AbstractDismissListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                // Confirm only closes the dialog, leaving the popup and entered digits as they
                // are.
                dialog.dismiss();
            }
        });
    }
}
