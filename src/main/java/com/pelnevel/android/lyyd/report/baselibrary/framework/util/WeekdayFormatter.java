/*
 * Turns small integers into Chinese numerals. format treats 0 and 7 alike as the weekday 日, and
 * toChineseNumber spells 0..99 from the DIGITS table.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

/**
 * 数字转中文数字（星期、节次）
 */
public class WeekdayFormatter {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 1..6 转为 一..六，7 及 0 转为 日
     */
    public static String format(int dayOfWeek) {
        return dayOfWeek == 0 || dayOfWeek == 7 ? "日" : toChineseNumber(dayOfWeek);
    }

    /**
     * 0..99 转为中文数字，10..19 带首位“一”，如 12 转为 一十二
     */
    public static String toChineseNumber(int number) {
        // Values outside 0..99, such as -1 or 100, come back as plain Arabic digits.
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        // Tens always carry a leading digit: 20 gives 二十 and 35 gives 三十五.
        return DIGITS[tens] + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }
}
