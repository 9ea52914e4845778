package com.solrolor.renteto_parents.widget.squareup.timessquare;

import java.util.Date;

/**
 * 日历格子的标记：所在的周（行）和日期
 */
public class CalendarDayTag {
    private int row;
    private Date date;

    public CalendarDayTag(int row, Date date) {
        this.row = row;
        this.date = date;
    }

    public int getRow() {
        return row;
    }

    @Override
    public String toString() {
        return "CalendarDayTag{row=" + row + ", date=" + date + '}';
    }
}
