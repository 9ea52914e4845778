/*
 * Builds the timetable calendar. It loads every date on which the timetable is open for the
 * current parent and an optional student, indexes those dates by year and month, and marks the
 * open days of the selected month on the view's calendar; it also loads the lessons for a chosen
 * day. openDatesByMonth and selectedDate are shared state: loadOpenDates rebuilds the index and
 * then reapplies the stored selection, while updateDateSelection and loadTimeTable store a new
 * selection. updateDateSelection does nothing until the index holds data, so it depends on a
 * successful loadOpenDates.
 */
package com.solrolor.renteto_parents.ui.timetable.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.TimeTableOpenDateParams;
import com.renteto.parents.api.params.TimeTableParams;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.TimeTableOpenDateResponse;
import com.renteto.parents.api.response.TimeTableResponse;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.timetable.view.TimetableView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimetablePresenter extends BasePresenter<TimetableView> {
    /**
     * Open dates keyed by year, then by month, both taken as text from the date strings. Each list
     * holds the full date strings in server order, duplicates included.
     */
    private Map<String, Map<String, List<String>>> openDatesByMonth = new HashMap<>();
    /**
     * One pattern is used to split a selected Date into year and month keys and to parse and send
     * dates, so keys only match stored strings written in the same zero-padded form.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Starts at the current time, so the first successful loadOpenDates shows the current month.
     */
    private Date selectedDate = new Date();


    //获取展示日期的课程表
    public void loadOpenDates(@Nullable StudentsResponse.Student currentStudent) {
        getView().showLoading();
        // The index is cleared before the request, so until the request succeeds
        // updateDateSelection returns without showing anything.
        openDatesByMonth.clear();
        // Page 1 with a size of 10000 asks for the open dates in one page; a null student sends a
        // null studentId.
        TimeTableOpenDateParams params = new TimeTableOpenDateParams.Builder().parentId(UserSession.getId())
                .studentId(currentStudent == null ? null : currentStudent.id)
                .pageInfo(1, 10000).build();
        addSubscription(ParentApi.getTimeTableOpenDates(params)
                .subscribe(new MessageCallback<TimeTableOpenDateResponse>() {

                    @Override
                    public void onSuccess(TimeTableOpenDateResponse response) {
                        // The return value of indexOpenDates is not used; the stored selectedDate
                        // is then redrawn against the fresh index.
                        indexOpenDates(response.result.data);
                        updateDateSelection(selectedDate);
                    }
                }));
    }

    /**
     * 将开放的时间按月份归类
     *
     * @param dates
     */
    private boolean indexOpenDates(List<String> dates) {
        //是否已经获取到课程
        Boolean isGetIt = false;
        // Returns false only for a null or empty list; otherwise it returns true, even when every
        // entry was skipped.
        if (dates == null || dates.size() == 0) return isGetIt;
        for (String date : dates) {
            String[] dateNum = date.split("-");
            // Entries that do not split into exactly three dash-separated parts are skipped; the
            // day part is not checked.
            if (dateNum == null || dateNum.length != 3) continue;
            String year = dateNum[0];
            String month = dateNum[1];
            // The year map and the month list are created on first use, so the add below always
            // finds a list.
            if (openDatesByMonth.containsKey(year)) {
                if (!openDatesByMonth.get(year).containsKey(month)) {
                    openDatesByMonth.get(year).put(month, new ArrayList<String>());
                }
            } else {
                openDatesByMonth.put(year, new HashMap<String, List<String>>());
                openDatesByMonth.get(year).put(month, new ArrayList<String>());
            }
            openDatesByMonth.get(year).get(month).add(date);
        }
        isGetIt = true;
        return isGetIt;
    }

    //从打开的日期中更新选择的日期
    public void updateDateSelection(@NonNull Date selectedDate) {
        // The null check runs despite @NonNull. With an empty index the method returns before
        // storing the date, so the stored selection stays unchanged.
        if (selectedDate == null || openDatesByMonth == null || openDatesByMonth.isEmpty()) return;
        this.selectedDate = selectedDate;
        // The shared pattern yields three parts, of which only year and month serve as keys.
        String[] dateNum = dateFormat.format(selectedDate).split("-");
        String year = dateNum[0];
        String month = dateNum[1];
        //获取打开的日期
        ArrayList<Calendar> openCalendars = new ArrayList<>();
        try {
            // If the year is missing from the index, get(year) returns null and the chained get
            // throws; the outer catch swallows this and the calendar is drawn with no open days.
            List<String> openDates = openDatesByMonth.get(year).get(month);
            if (openDates == null || openDates.size() == 0) {
                getView().showCalendar(selectedDate, openCalendars);
            } else {
                for (String openDate : openDates) {
                    // Each open date gets its own Calendar, and a string that fails to parse is
                    // left out silently.
                    Calendar calendar = (Calendar) Calendar.getInstance().clone();
                    try {
                        calendar.setTime(dateFormat.parse(openDate));
                        openCalendars.add(calendar);
                    } catch (ParseException e) {
                    }
                }
            }
        } catch (Exception e) {
        }
        // -- 仅显示时间表被打开的日期 --
        if (isViewAttached())
            getView().showCalendar(selectedDate, openCalendars);
    }

    /**
     * 获取课程表详情
     *
     * @param currentStudent
     * @param selectedDate
     */
    public void loadTimeTable(@Nullable StudentsResponse.Student currentStudent, final Date selectedDate) {
        // The selection is stored before the request, so a later loadOpenDates redraws this day's
        // month.
        this.selectedDate = selectedDate;
        // formatDate returns null instead of throwing, so a date that cannot be formatted is sent
        // as a null openDate.
        TimeTableParams params = new TimeTableParams.Builder().parentId(UserSession.getId()).openDate(formatDate(selectedDate))
                .studentId(currentStudent == null ? null : currentStudent.id)
                .build();
        addSubscription(ParentApi.getTimeTable(params).subscribe(new MessageCallback<TimeTableResponse>() {
                    @Override
                    public void onSuccess(TimeTableResponse response) {
                        /**
                         * 展示, 如果没有课程,则展示立即预约页面
                         */
                        if (response.result.data == null || response.result.data.size() == 0) {
                            // A null or empty result calls showError instead of showTimetable.
                            getView().showError();
                        } else {
                            getView().showTimetable(response.result.data);
                        }
                    }
                }));
    }


    /**
     * Wraps the shared format so that any exception, such as the one a null date raises, becomes a
     * null result.
     */
    private String formatDate(Date date) {
        String formattedDate;
        try {
            formattedDate = dateFormat.format(date);
        } catch (Exception e) {
            formattedDate = null;
        }
        return formattedDate;
    }
}
