/*
 * Ties a BaseTimetableView to BasePresenter and adds no behaviour of its own.
 */
package com.solrolor.renteto_parents.ui.timetable.checkout;

import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.timetable.view.BaseTimetableView;

public class CourseTimetablePresenter extends BasePresenter<BaseTimetableView> {
}
