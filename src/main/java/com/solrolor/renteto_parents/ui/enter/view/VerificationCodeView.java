/*
 * Lets VerificationCodePresenter display the code returned by a request.
 */
package com.solrolor.renteto_parents.ui.enter.view;

import com.solrolor.renteto_parents.ui.base.upgrade.ReleasableView;

public interface VerificationCodeView extends ReleasableView {

    void showVerificationCode(String code);
}
