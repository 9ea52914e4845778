package com.solrolor.renteto_parents.widget;

import android.app.Activity;
import android.view.View;

import com.solrolor.renteto_parents.R;

/**
 * 支付密码框：六位密码格、数字键盘和“忘记密码”
 */
public class PasswordBoxPopupWindow extends NumberPopupWindow {
    private SixPasswordPanel sixPasswordPanel;
    private PasswordBoxListener listener;

    public PasswordBoxPopupWindow(Activity activity, PasswordBoxListener listener,
                                  NumberPanel.OnPasswordOkListener passwordOkListener) {
        super(activity, passwordOkListener);
        this.listener = listener;
        bindPasswordPanel(sixPasswordPanel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_password_box;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        sixPasswordPanel = (SixPasswordPanel) rootView.findViewById(R.id.sixPasswordPanel);
        rootView.findViewById(R.id.forgotPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onForgotPassword();
            }
        });
    }

    /**
     * 每次弹出时清空上次输入的密码
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        clearPassword();
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface PasswordBoxListener {
        void onForgotPassword();
    }
}
