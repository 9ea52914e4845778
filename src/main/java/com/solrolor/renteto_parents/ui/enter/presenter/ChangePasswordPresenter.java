/*
 * Binds BasePresenter to VerifyCodeView, adding no behavior of its own.
 */
package com.solrolor.renteto_parents.ui.enter.presenter;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.enter.view.VerifyCodeView;

public class ChangePasswordPresenter extends BasePresenter<VerifyCodeView> {

}
