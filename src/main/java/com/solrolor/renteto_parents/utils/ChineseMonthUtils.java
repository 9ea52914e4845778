/*
 * Maps a zero-based month index, as java.util.Calendar uses, to its Chinese month name.
 */
package com.solrolor.renteto_parents.utils;

public class ChineseMonthUtils {
    /**
     * @param month 月份，从0开始
     */
    public static String chineseMonthName(int month) {
        String monthName;
        // The index is shifted by one so the cases read as calendar months. For example, 0 becomes
        // 1 and yields 一月 (January), and 11 yields 十二月.
        int realMonth = month + 1;
        switch (realMonth) {
            case 1:
                monthName = "一月";
                break;
            case 2:
                monthName = "二月";
                break;
            case 3:
                monthName = "三月";
                break;
            case 4:
                monthName = "四月";
                break;
            case 5:
                monthName = "五月";
                break;
            case 6:
                monthName = "六月";
                break;
            case 7:
                monthName = "七月";
                break;
            case 8:
                monthName = "八月";
                break;
            case 9:
                monthName = "九月";
                break;
            case 10:
                monthName = "十月";
                break;
            case 11:
                monthName = "十一月";
                break;
            case 12:
                monthName = "十二月";
                break;
            default:
                // Any index outside 0 to 11 throws. The message carries the original zero-based
                // value, so an index of 12 reports 12, not 13.
                throw new IllegalArgumentException("非月份" + month);
        }
        return monthName;
    }
}
