/*
 * Phone-entry view that also exposes the LoginActivity target, focus for the phone, password and
 * code fields, and error display.
 */
package com.solrolor.renteto_parents.ui.enter.view;

import com.solrolor.renteto_parents.ui.base.upgrade.ReleasableView;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;

public interface PhoneInputView extends ReleasableView {

    LoginActivity.Target getTarget();

    void focusPassword();

    void focusVerifyCode();

    void focusPhone();

    void showError(String msg);
}
