/*
 * Declares a presenter bound to a NoticeView that adds nothing to BasePresenter.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.NoticeView;

public class HomePresenter2 extends BasePresenter<NoticeView> {

}
