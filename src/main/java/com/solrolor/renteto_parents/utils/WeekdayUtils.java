/*
 * Maps weekday numbers 1 to 6 to Monday through Saturday names. Every other number, and any string
 * that fails to parse, becomes Sunday.
 */
package com.solrolor.renteto_parents.utils;

public class WeekdayUtils {
    public static String getWeekdayName(int weekday) {
        switch (weekday) {
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            // The default branch handles 7, 0 and any out-of-range value alike.
            default:
                return "周日";
        }
    }

    public static String getWeekdayNameFromString(String day) {
        String weekdayName = "周日";
        try {
            // A null or non-numeric string makes Integer.valueOf throw, and the exception is
            // swallowed, so the Sunday default remains.
            weekdayName = getWeekdayName(Integer.valueOf(day));
        } catch (Exception e) {
        }
        return weekdayName;
    }
}
