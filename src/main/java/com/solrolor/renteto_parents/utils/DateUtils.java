/*
 * Formats and parses dates with SimpleDateFormat patterns, mostly taken from the DateFormatPattern
 * enum. A new formatter is built on every call, so no instance is shared between threads.
 */
package com.solrolor.renteto_parents.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String formatDate(Date date, DateFormatPattern pattern) {
        SimpleDateFormat format = pattern.createFormat();
        return format.format(date);
    }

    /**
     * 把以yyyy-MM-dd开头的日期字符串转成pattern的格式，无法解析时原样返回
     */
    public static String formatDate(String dateString, String pattern) {
        try {
            // DateFormat.parse(String) reads only a leading match, so any time text after the
            // yyyy-MM-dd part is ignored.
            Date date = DateFormatPattern.yyyy_MM_dd.createFormat().parse(dateString);
            return new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
            return dateString;
        }
    }

    public static Date parseDate(String dateString, DateFormatPattern pattern) {
        return parseDate(dateString, pattern.createFormat());
    }

    /**
     * On a parse failure the stack trace is printed and the current time is returned instead of
     * null.
     */
    public static Date parseDate(String dateString, SimpleDateFormat format) {
        try {
            return format.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * Each constant's name spells its pattern with the separators replaced by underscores.
     * createFormat turns that pattern into a fresh formatter with the default locale.
     */
    public enum DateFormatPattern {
        yyyy_MM_dd__HH___mm___ss("yyyy-MM-dd HH:mm:ss"),
        yyyy_MM_dd__HH___mm("yyyy-MM-dd HH:mm"),
        yyyy_MM_dd("yyyy-MM-dd"),
        MM("MM"),
        yyyyMMddHHmmss("yyyyMMddHHmmss");

        private String pattern;

        DateFormatPattern(String pattern) {
            this.pattern = pattern;
        }

        public SimpleDateFormat createFormat() {
            return new SimpleDateFormat(pattern);
        }
    }
}
