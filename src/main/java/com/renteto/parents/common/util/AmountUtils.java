package com.renteto.parents.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 接口返回的金额、数量和编码都是字符串。解析不会抛异常：null、空串或非数字都当作0
 */
public final class AmountUtils {

    public enum DateFormatPattern {
        /**
         * 保留两位小数
         */
        BIT_2(2);

        final int scale;

        DateFormatPattern(int scale) {
            this.scale = scale;
        }
    }

    private AmountUtils() {
    }

    private static BigDecimal toDecimal(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * "12.5" -> "12.50"，四舍五入；无法解析时原样返回（null返回""）
     */
    public static String format(String amount, DateFormatPattern pattern) {
        BigDecimal value = toDecimal(amount);
        if (value == null) {
            return amount == null ? "" : amount;
        }
        return value.setScale(pattern.scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatAmount(String amount, DateFormatPattern pattern) {
        return format(amount, pattern);
    }

    /**
     * 去掉末尾的0："5.0" -> "5"，"2.50" -> "2.5"；无法解析时原样返回（null返回""）
     */
    public static String formatAmount(String amount) {
        BigDecimal value = toDecimal(amount);
        if (value == null) {
            return amount == null ? "" : amount;
        }
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * 小数部分直接舍去："3.0" -> 3
     */
    public static int toInt(String s) {
        BigDecimal value = toDecimal(s);
        return value == null ? 0 : value.intValue();
    }

    public static int parseInt(String s) {
        return toInt(s);
    }

    public static int parseTotal(String s) {
        return toInt(s);
    }

    public static int parseCount(String s) {
        return toInt(s);
    }

    public static int parseRecordType(String s) {
        return toInt(s);
    }

    public static int parseMinutes(String s) {
        return toInt(s);
    }

    public static int parseNumber(String s) {
        return toInt(s);
    }

    /**
     * @return 时长（分钟）
     */
    public static int formatTimeLength(String timeLength) {
        return toInt(timeLength);
    }

    public static long parseLong(String s) {
        BigDecimal value = toDecimal(s);
        return value == null ? 0L : value.longValue();
    }

    public static double parseDouble(String s) {
        BigDecimal value = toDecimal(s);
        return value == null ? 0 : value.doubleValue();
    }

    public static double toDouble(String s) {
        return parseDouble(s);
    }

    /**
     * @return 金额（元）
     */
    public static double parseAmount(String s) {
        return parseDouble(s);
    }

    public static double toStarScore(String s) {
        return parseDouble(s);
    }

    public static float parseFloat(String s) {
        return (float) parseDouble(s);
    }

    public static float parseBalance(String s) {
        return parseFloat(s);
    }
}
