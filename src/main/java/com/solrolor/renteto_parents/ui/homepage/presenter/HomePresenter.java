package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.HomeView;

/**
 * ================================================
 * 描    述：首页Presenter
 * ================================================
 */
public class HomePresenter extends BasePresenter<HomeView>{
}
