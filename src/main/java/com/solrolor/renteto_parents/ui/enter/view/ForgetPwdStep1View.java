/*
 * Callbacks for the first forgot-password step: moving focus, reporting an error and advancing.
 */
package com.solrolor.renteto_parents.ui.enter.view;

import com.solrolor.renteto_parents.ui.base.upgrade.ReleasableView;

public interface ForgetPwdStep1View extends ReleasableView {

    void focusPhone();

    void focusVerifyCode();

    void showError(String msg);

    void goNext();
}
