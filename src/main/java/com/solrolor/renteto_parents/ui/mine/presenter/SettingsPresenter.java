package com.solrolor.renteto_parents.ui.mine.presenter;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.PlaceholderView;

/**
 * 占位Presenter
 */
public class SettingsPresenter extends BasePresenter<PlaceholderView> {
}
