package com.solrolor.renteto_parents.utils;

public class DateTimeUtil {

    /**
     * 日期转时间戳（秒）
     */
    public static String date2TimeStamp(String date, String pattern) {
        return String.valueOf(TimeUtils.formatTomsec(date, pattern) / 1000);
    }
}
