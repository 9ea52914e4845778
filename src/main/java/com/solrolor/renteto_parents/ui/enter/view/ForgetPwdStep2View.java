/*
 * Lets a presenter read the find type, focus the password field and end with the phone number.
 */
package com.solrolor.renteto_parents.ui.enter.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface ForgetPwdStep2View extends TitledView {

    int getFindType();

    void focusPassword();

    void finishWithPhone();
}
