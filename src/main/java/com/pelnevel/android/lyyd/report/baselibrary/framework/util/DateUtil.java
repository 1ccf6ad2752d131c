/*
 * Formats, parses and compares dates with SimpleDateFormat in the China locale and the device time
 * zone. Most methods turn errors into a fallback value such as 0, null, -1, "" or the input
 * itself. The shared format fields are public static and mutable, and several methods are plain
 * aliases. Friendly times go through getFriendlyDate. It parses both times with toMillis, counts
 * calendar days through daysBetween and clearTimeOfDay, and then picks a label by thresholds.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateUtil {
    /**
     * These instances are shared by every caller, so changing one of them, for example its time
     * zone, changes it for all users.
     */
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * 下标与Calendar.DAY_OF_WEEK - 1一致，0为周日
     */
    public static String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * One day is 86,400,000 ms. The final long operand makes the product a long.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static String formatCurrentTime(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * 解析失败返回0
     */
    public static long parseToMillis(SimpleDateFormat format, String time) {
        try {
            // A null time, or text that does not match the pattern, ends in the catch and returns
            // 0. That is the same value as the epoch itself.
            return format.parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseToMillis(String time, String pattern) {
        // A new format is built on every call. An invalid pattern throws IllegalArgumentException
        // here, outside the inner catch.
        return parseToMillis(new SimpleDateFormat(pattern, Locale.CHINA), time);
    }

    public static long parseTimeMillis(String time, String pattern) {
        return parseToMillis(time, pattern);
    }

    public static String formatTimeMillis(long millis, String pattern) {
        // Formats in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatMillis(long millis, String pattern) {
        return formatTimeMillis(millis, pattern);
    }

    /**
     * millis为毫秒数字符串，不是数字时原样返回
     */
    public static String formatMillisString(String millis, String pattern) {
        try {
            // Example: "0" gives the epoch in the device time zone. "abc" or null is returned
            // unchanged.
            return formatTimeMillis(Long.parseLong(millis), pattern);
        } catch (Exception e) {
            return millis;
        }
    }

    /**
     * 转换日期格式，失败返回null
     */
    public static String convertFormat(SimpleDateFormat in, SimpleDateFormat out, String time) {
        try {
            // Parsing is lenient by default, so an out-of-range field such as month 13 rolls into
            // the next year instead of failing.
            return out.format(in.parse(time));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * time加days天后按out格式输出，失败返回null
     */
    public static String getDateAfterDays(SimpleDateFormat in, SimpleDateFormat out, String time, int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(in.parse(time));
            // Negative days move backwards. Months and years roll over, so adding 1 to the last
            // day of a month gives the first day of the next month.
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return out.format(calendar.getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 周几的中文，如"3"为"三"，"7"为"日"
     */
    public static String getChineseWeekday(String weekday) {
        try {
            // Modulo 7 maps 7 and 14 to index 0 and maps 1 to 6 to their own names. A negative
            // number gives a negative index, and the catch then returns the input.
            return weekNames[Integer.parseInt(weekday.trim()) % 7];
        } catch (Exception e) {
            // Null returns "". Any other text that cannot be parsed is returned as it is.
            return weekday == null ? "" : weekday;
        }
    }

    /**
     * 日期是周几的中文，失败返回""
     */
    public static String getDayOfWeek(SimpleDateFormat format, String time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(time));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the matching index
            // into weekNames.
            return weekNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Moves the given calendar to local midnight in place, so the caller's object is changed.
     */
    public static void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 两个日期相差的天数（按日历日，date在base之后为正），如考试日期与今天之差
     */
    public static int daysBetween(Date date, Date base) {
        Calendar s = Calendar.getInstance();
        s.setTime(base);
        clearTimeOfDay(s);
        Calendar e = Calendar.getInstance();
        e.setTime(date);
        clearTimeOfDay(e);
        // Rounding absorbs daylight-saving days of 23 or 25 hours. For example, 23 hours divided
        // by 24 is 0.958, which rounds to 1 day.
        return (int) Math.round((e.getTimeInMillis() - s.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    public static boolean isBeforeOrEqual(String start, String end, SimpleDateFormat format) throws ParseException {
        // Equal times give true. A ParseException from either string reaches the caller.
        return !format.parse(start).after(format.parse(end));
    }

    public static boolean isMorning() {
        // Hours 0 to 11 in the device time zone count as morning.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12;
    }

    /**
     * 解析服务端时间：毫秒数或 yyyy-MM-dd HH:mm:ss / yyyy-MM-dd HH:mm / yyyy-MM-dd，失败返回-1
     */
    private static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            // Text made only of digits is read as epoch milliseconds before any date pattern is
            // tried.
            return Long.parseLong(time.trim());
        } catch (NumberFormatException ignored) {
        }
        // The patterns go from longest to shortest. parse ignores trailing text, so yyyy-MM-dd
        // tried first would also accept a full timestamp and silently drop its time.
        SimpleDateFormat[] formats = {new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA),
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)};
        for (SimpleDateFormat format : formats) {
            try {
                return format.parse(time.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    /**
     * 相对serverTime的友好时间：刚刚、x分钟前、x小时前、昨天 HH:mm、当年MM-dd HH:mm、否则yyyy-MM-dd，后接suffix
     */
    public static String getFriendlyDate(String time, String serverTime, String suffix) {
        long millis = toMillis(time);
        // Any negative result counts as unparsable, including a negative number written in the
        // text.
        if (millis < 0) {
            // Time that cannot be parsed is echoed back with the suffix, and a null time becomes
            // "".
            return (time == null ? "" : time) + (suffix == null ? "" : suffix);
        }
        long now = toMillis(serverTime);
        if (now < 0) {
            // A missing or unparsable serverTime falls back to the device clock.
            now = System.currentTimeMillis();
        }
        long diff = now - millis;
        String text;
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(now);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // The argument order makes days positive when time falls on an earlier calendar day than
        // now. One day earlier gives 1.
        int days = daysBetween(nowCal.getTime(), cal.getTime());
        // The checks run in order, so elapsed time wins over calendar days. Something 30 minutes
        // ago across midnight still shows 30 minutes, not yesterday. A future time makes diff
        // negative and also lands in the first branch.
        if (diff < 60 * 1000L) {
            text = "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            // Integer division truncates: a diff of 90 seconds gives 1 minute.
            text = diff / (60 * 1000L) + "分钟前";
        } else if (days == 0) {
            // Only reached when at least one hour has passed on the same calendar day. For
            // example, 3.5 hours gives 3.
            text = diff / (60 * 60 * 1000L) + "小时前";
        } else if (days == 1) {
            text = "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(cal.getTime());
        } else if (cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)) {
            text = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(cal.getTime());
        } else {
            text = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
        }
        return text + (suffix == null ? "" : suffix);
    }

    public static String formatTimeFromServer(String time, String serverTime, String suffix) {
        return getFriendlyDate(time, serverTime, suffix);
    }

    public static String formatPublishTime(String time, String serverTime, String suffix) {
        return getFriendlyDate(time, serverTime, suffix);
    }

    /**
     * 相对当前时间的友好时间
     */
    public static String getRecentTimeDesc(String time, String suffix) {
        // Passing null as serverTime makes getFriendlyDate use System.currentTimeMillis as now.
        return getFriendlyDate(time, null, suffix);
    }

    public static String formatTime(String time, String suffix) {
        return getRecentTimeDesc(time, suffix);
    }
}
