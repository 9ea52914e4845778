/*
 * Presenter for a SimpleTimetableView that adds nothing to the behaviour it inherits from
 * BasePresenter.
 */
package com.solrolor.renteto_parents.ui.timetable.checkout;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.timetable.view.SimpleTimetableView;

public class CheckoutPresenter extends BasePresenter<SimpleTimetableView> {

}
