/*
 * Presenter bound to a CourseView that adds no behaviour beyond what BasePresenter supplies.
 */
package com.solrolor.renteto_parents.ui.homepage.presenter;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.homepage.view.CourseView;

public class EmptyPresenter extends BasePresenter<CourseView> {

}
