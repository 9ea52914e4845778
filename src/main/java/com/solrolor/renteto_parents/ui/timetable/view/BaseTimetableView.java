/*
 * Marker interface for timetable screens that adds no methods to TitledView.
 */
package com.solrolor.renteto_parents.ui.timetable.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface BaseTimetableView extends TitledView {
}
