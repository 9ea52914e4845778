/*
 * Presenter bound to BannerView, with no members of its own beyond BasePresenter.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.BannerView;

public class CoursePresenter extends BasePresenter<BannerView>{
}
