/*
 * Binds a HintView to BasePresenter and adds no behavior of its own.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.HintView;

public class ProfilePresenter2 extends BasePresenter<HintView> {

}
