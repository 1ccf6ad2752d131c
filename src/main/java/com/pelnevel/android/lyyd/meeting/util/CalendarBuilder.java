/*
 * Builds week-by-week calendar grids for a term and supplies small date helpers. buildWeekCalendar
 * parses the term's start and end text, asks weekCount for the number of weeks, aligns a cursor to
 * the chosen first weekday and adds seven cloned Calendar cells per week. weekCount gets its
 * figure through dayOffsetFromWeekStart, weekdayIndex and millisToDays, counting Sunday-based
 * weeks. formatChineseDate, formatDate and weekdayLabel turn a Date into display text and do not
 * touch the grid.
 */
package com.pelnevel.android.lyyd.meeting.util;

import android.text.TextUtils;
import android.util.SparseArray;

import com.pelnevel.android.lyyd.meeting.entity.CalendarItem;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历表构建工具
 *
 */
public class CalendarBuilder {

    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    private static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

    /**
     * Builds a new formatter on each call. Single-digit months and days are not zero-padded, so
     * the fifth of March shows month 3 and day 5.
     */
    public static String formatChineseDate(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年M月d日");
        return simpleDateFormat.format(date);
    }

    /**
     * 按pattern格式化日期；pattern为空时为yyyy-MM-dd
     */
    public static String formatDate(Date date, String pattern) {
        // A null or empty pattern uses the shared yyyy-MM-dd formatter. Any other pattern builds a
        // new SimpleDateFormat, which throws IllegalArgumentException for an invalid pattern.
        return TextUtils.isEmpty(pattern) ? dateFormat.format(date) : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 构建周历
     */
    public static SparseArray<List<CalendarItem>> buildWeekCalendar(
            TermParamsEntity defaultTerm, int firstDayOfTheWeek, String todayText) {
        // Keys are week indexes from 0 up to the week count minus one, and each value holds seven
        // consecutive days.
        SparseArray<List<CalendarItem>> result = new SparseArray<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String ksrq = defaultTerm.getKsrq();
        String jsrq = defaultTerm.getJsrq();
        try {
            // If either date fails to parse, the exception is caught below and the empty map is
            // returned, because parsing happens before any week is built.
            Date ksrqDate = f.parse(ksrq);
            Date jsrqDate = f.parse(jsrq);
            Calendar today = Calendar.getInstance();
            Calendar c = Calendar.getInstance();
            c.setTime(ksrqDate);
            // 周数
            int weekCount = weekCount(defaultTerm);
            // Shifts the cursor to firstDayOfTheWeek in the start date's week. With a Sunday start
            // (value 1) and a term beginning on a Wednesday (value 4), amount is -3, so the first
            // cell is the preceding Sunday.
            int amount = firstDayOfTheWeek - c.get(Calendar.DAY_OF_WEEK);
            c.add(Calendar.DATE, amount);
            // 逐周构建
            for (int i = 0; i < weekCount; i++) {
                List<CalendarItem> week = new ArrayList<>();
                for (int j = 0; j < 7; j++) {
                    CalendarItem calendarItem = new CalendarItem();
                    // Each cell gets its own clone because c keeps advancing. Sharing c would
                    // leave every cell on the day after the last one.
                    Calendar clone = (Calendar) c.clone();
                    calendarItem.calendar = clone;
                    // isToday compares yyyy-MM-dd text, so todayText must use exactly that format.
                    // hasData is left false here.
                    if (f.format(calendarItem.calendar.getTime()).equals(todayText) ) {
                        calendarItem.isToday = true;
                    }
                    week.add(calendarItem);
                    c.add(Calendar.DATE, 1);
                }
                result.put(i, week);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    //根据calendar 获取周几的索引
    private static int weekdayIndex(Calendar calendar) {
        // Gives a Sunday-based 0 to 6 index: Sunday (1) gives 0, Monday (2) gives 1, Saturday (7)
        // gives 6.
        int value = calendar.get(Calendar.DAY_OF_WEEK);
        switch (value) {
            case Calendar.SUNDAY:
                return 0;
            default:
                return value - 1;
        }
    }

    /**
     * Returns the whole days from anchor to current plus anchor's weekday index, which is the day
     * count measured from the Sunday on or before anchor.
     */
    private static int dayOffsetFromWeekStart(Date current, Date anchor) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(current);
        calendar2.setTime(anchor);
        int monthDay1 = weekdayIndex(calendar2);

        // Both calendars are cleared to midnight so the difference comes to whole days.
        DateUtil.clearTimeOfDay(calendar1);
        DateUtil.clearTimeOfDay(calendar2);
        int monthDay = millisToDays(calendar1.getTimeInMillis() - calendar2.getTimeInMillis());

        int result = monthDay + monthDay1;
        return result;
    }

    /**
     * Integer division drops any partial day.
     */
    private static int millisToDays(long millis) {
        int a = (int) (millis / 1000 / 60 / 60 / 24);
        return a;
    }

    /**
     * 计算周数
     */
    public static int weekCount(TermParamsEntity term) {
        // Returns -1 for a null term or, through the catch below, for any parse or other failure.
        if (term == null) {
            return -1;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // 结束日期的后一天
            SimpleDateFormat dayFormat = DateUtil.dayFormat;
            calendar.setTime(dayFormat.parse(term.getJsrq()));
            // Counting to the day after the end makes the end date inclusive.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            Date defaultStartTermDate = dayFormat.parse(term.getKsrq());
            // 天数
            int periodCount = dayOffsetFromWeekStart(calendar.getTime(),
                    defaultStartTermDate);
            // A partial final week is rounded up to a full week.
            if (periodCount % 7 != 0) {
                return periodCount / 7 + 1;
            } else {
                return periodCount / 7;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Appends the Chinese weekday character for the date to weekPrefix. A Monday with prefix 周
     * gives 周一, and a null or empty prefix returns the character alone.
     */
    public static String weekdayLabel(Date date, String weekPrefix){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        String suffix = "";
        switch (i){
            case 1:
                suffix = "日";
                break;
            case 2:
                suffix = "一";
                break;
            case 3:
                suffix = "二";
                break;
            case 4:
                suffix = "三";
                break;
            case 5:
                suffix = "四";
                break;
            case 6:
                suffix = "五";
                break;
            case 7:
                suffix = "六";
                break;
        }
        if (TextUtils.isEmpty(weekPrefix)) {
            return suffix;
        }else{
            return weekPrefix + suffix;
        }
    }
}
