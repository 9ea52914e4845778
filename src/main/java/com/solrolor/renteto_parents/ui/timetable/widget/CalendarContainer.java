package com.solrolor.renteto_parents.ui.timetable.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.renteto_parents.widget.squareup.timessquare.CalendarDayTag;
import com.solrolor.renteto_parents.widget.squareup.timessquare.CalendarRowView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 课表的月历：六行七列，一次显示一个月，可前后翻月。有课的日期（showCalendar传入）标为橙色，
 * 点击当月的日期即选中它。格子的tag为CalendarDayTag（所在行和日期）
 */
public class CalendarContainer extends LinearLayout {

    public static SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_OTHER_MONTH = Color.parseColor("#CCCCCC");
    private static final int COLOR_OPEN = Color.parseColor("#FF8A00");

    public interface DateSelectedDelegate {
        void onDateSelected(View cell, Date date);
    }

    public interface MonthSelectedDelegate {
        void onMonthSelected(Date date);
    }

    public interface OnPageChangeListener {
        void onPageChanged(String newTitle);
    }

    private final TextView[][] cells = new TextView[ROWS][COLUMNS];
    private final Date[][] dates = new Date[ROWS][COLUMNS];
    //当前显示的月份（当月1日）
    private final Calendar month = Calendar.getInstance();
    private final List<Calendar> openDays = new ArrayList<>();
    private Date selectedDate = new Date();
    private DateSelectedDelegate dateSelectedDelegate;
    private MonthSelectedDelegate monthSelectedDelegate;
    private OnPageChangeListener onPageChangeListener;

    public CalendarContainer(Context context) {
        this(context, null);
    }

    public CalendarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int r = 0; r < ROWS; r++) {
            CalendarRowView row = new CalendarRowView(context);
            for (int c = 0; c < COLUMNS; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(14);
                final int cellRow = r;
                final int cellColumn = c;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedDate = dates[cellRow][cellColumn];
                        drawMonth();
                        if (dateSelectedDelegate != null) {
                            dateSelectedDelegate.onDateSelected(v, selectedDate);
                        }
                    }
                });
                cells[r][c] = cell;
                row.addView(cell);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        month.set(Calendar.DAY_OF_MONTH, 1);
        drawMonth();
    }

    public void setDateSelectedDelegate(DateSelectedDelegate dateSelectedDelegate) {
        this.dateSelectedDelegate = dateSelectedDelegate;
    }

    public void setMonthSelectedDelegate(MonthSelectedDelegate monthSelectedDelegate) {
        this.monthSelectedDelegate = monthSelectedDelegate;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * @return 今天在当前显示的月份中所在的行，不在其中时为0
     */
    public int getTodayRow() {
        Calendar today = Calendar.getInstance();
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLUMNS; c++) {
                if (isSameDay(dates[r][c], today)) {
                    return r;
                }
            }
        }
        return 0;
    }

    /**
     * 显示selected所在的月份，并标出有课的日期；选中的日期仍是用户点的那天
     */
    public void showCalendar(Date selected, List<Calendar> openDays) {
        this.openDays.clear();
        this.openDays.addAll(openDays);
        Calendar shown = Calendar.getInstance();
        shown.setTime(selected);
        if (shown.get(Calendar.YEAR) != month.get(Calendar.YEAR) || shown.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
            month.set(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), 1);
            notifyPageChanged();
        }
        drawMonth();
    }

    /**
     * 清除有课日期的标记
     */
    public void reset() {
        openDays.clear();
        drawMonth();
    }

    public void previousPage() {
        turnPage(-1);
    }

    public void nextPage() {
        turnPage(1);
    }

    private void turnPage(int amount) {
        month.add(Calendar.MONTH, amount);
        openDays.clear();
        drawMonth();
        notifyPageChanged();
        if (monthSelectedDelegate != null) {
            monthSelectedDelegate.onMonthSelected(month.getTime());
        }
    }

    private void notifyPageChanged() {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(titleFormat.format(month.getTime()));
        }
    }

    private void drawMonth() {
        Calendar day = (Calendar) month.clone();
        // 第一行从当月1日所在周的第一天开始
        int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + COLUMNS) % COLUMNS;
        day.add(Calendar.DAY_OF_MONTH, -offset);
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLUMNS; c++) {
                TextView cell = cells[r][c];
                Date date = day.getTime();
                boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                boolean selected = inMonth && isSameDay(selectedDate, day);
                dates[r][c] = date;
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                cell.setTag(new CalendarDayTag(r, date));
                cell.setEnabled(inMonth);
                cell.setSelected(selected);
                if (selected) {
                    cell.setTextColor(Color.WHITE);
                    cell.setBackgroundColor(COLOR_OPEN);
                } else {
                    cell.setTextColor(!inMonth ? COLOR_OTHER_MONTH : isOpenDay(day) ? COLOR_OPEN : COLOR_NORMAL);
                    cell.setBackgroundColor(Color.TRANSPARENT);
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private boolean isOpenDay(Calendar day) {
        for (Calendar openDay : openDays) {
            if (isSameDay(openDay.getTime(), day)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSameDay(Date date, Calendar day) {
        if (date == null) {
            return false;
        }
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return other.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && other.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }
}
