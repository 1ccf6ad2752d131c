/*
 * getLunarDate converts the Gregorian date into ICU's ChineseCalendar and then picks text in this
 * order: a lunar festival (skipped in leap months), a Gregorian festival, the month name on the
 * first lunar day, and otherwise the day name. The helpers only map numbers to text. The exception
 * is lunarFestival, which moves the calendar passed to it forward by one day.
 */
package com.pelnevel.android.report.mobile_campus.module.keyboard;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.util.GregorianCalendar;

/**
 * 农历日期文字，由公历年、月（1 起）、日算出。withMonth 为 false 时给出日历格子上的文字：
 * 节日名（如“春节”“教师节”），农历初一给月名（如“二月”），其余为日名（如“初五”“廿三”）；
 * 为 true 时给出月名加日名（如“正月初五”）。Android 7.0 以下没有农历日历，返回空串。
 */
public class DateFormatter {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public String getLunarDate(int year, int month, int day, boolean withMonth) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        // The month argument starts at 1, but GregorianCalendar's month starts at 0, hence month −
        // 1. ChineseCalendar.MONTH also starts at 0, which is why 1 is added on the next line.
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        // IS_LEAP_MONTH is 1 for an intercalary month. Its name gets the "闰" prefix, and lunar
        // festivals are not checked for it.
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        String monthName = (leap ? "闰" : "") + MONTHS[lunarMonth - 1];
        if (withMonth) {
            return monthName + dayName(lunarDay);
        }
        // Gregorian festivals are looked up only when no lunar festival applies, so a lunar
        // festival wins when both fall on the same day.
        String festival = leap ? null : lunarFestival(lunar, lunarMonth, lunarDay);
        if (festival == null) {
            festival = solarFestival(month, day);
        }
        if (festival != null) {
            return festival;
        }
        return lunarDay == 1 ? monthName : dayName(lunarDay);
    }

    private static String dayName(int day) {
        // Multiples of ten cannot be built from TENS plus DIGITS, because they would need
        // DIGITS[-1]. Other days work: 5 gives "初五", 15 gives "十五" and 23 gives TENS[2] +
        // DIGITS[2] = "廿三".
        if (day % 10 == 0) {
            return day == 10 ? "初十" : day == 20 ? "二十" : "三十";
        }
        return TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    private static String lunarFestival(ChineseCalendar lunar, int month, int day) {
        // Packs month and day into one int, so lunar month 8, day 15 becomes 815.
        int key = month * 100 + day;
        switch (key) {
            case 101: return "春节";
            case 115: return "元宵节";
            case 505: return "端午节";
            case 707: return "七夕";
            case 815: return "中秋节";
            case 909: return "重阳节";
            case 1208: return "腊八节";
        }
        if (month == 12) {
            // 除夕是腊月的最后一天，即次日为正月初一
            lunar.add(ChineseCalendar.DATE, 1);
            // The add moves the caller's calendar forward a day, but getLunarDate reads nothing
            // from it afterwards. A following day of MONTH 0, day 1 is the first day of the new
            // year.
            if (lunar.get(ChineseCalendar.MONTH) == 0 && lunar.get(ChineseCalendar.DAY_OF_MONTH) == 1) {
                return "除夕";
            }
        }
        return null;
    }

    private static String solarFestival(int month, int day) {
        switch (month * 100 + day) {
            case 101: return "元旦";
            case 308: return "妇女节";
            case 501: return "劳动节";
            case 601: return "儿童节";
            case 910: return "教师节";
            case 1001: return "国庆节";
        }
        return null;
    }
}
