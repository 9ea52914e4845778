/*
 * Used by SetPasswordPresenter2 to focus the two password fields and report a successful reset.
 */
package com.solrolor.renteto_parents.ui.enter.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface PasswordInputView extends TitledView {

    void focusPassword();

    void focusConfirmPassword();

    void onResetSuccess();
}
