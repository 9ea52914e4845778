/*
 * Callbacks for the timetable screen: the courses to display, loading and error states, and a
 * calendar.
 */
package com.solrolor.renteto_parents.ui.timetable.view;

import com.renteto.parents.api.response.TimeTableResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 课表界面
 */
public interface TimetableView extends TitledView {

    void showTimetable(List<TimeTableResponse.TimeTableCourse> timetableCourses);

    void showLoading();

    void showError();

    /**
     * The selected date comes as a Date, while open days arrive as a concrete ArrayList of
     * Calendar values.
     */
    void showCalendar(Date selectedDate, ArrayList<Calendar> openDays);
}
