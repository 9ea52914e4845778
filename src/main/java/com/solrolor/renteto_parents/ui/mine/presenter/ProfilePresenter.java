package com.solrolor.renteto_parents.ui.mine.presenter;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ActionView;

/**
 * 占位Presenter
 */
public class ProfilePresenter extends BasePresenter<ActionView> {
}
