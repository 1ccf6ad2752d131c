/*
 * Converts between dates, weekday labels and display strings for the schedule screens. The static
 * SimpleDateFormat instances are shared by the formatting methods and keep parse state, so calls
 * must stay on one thread at a time. buildWeekTable lays a term out as Sunday-to-Saturday weeks of
 * CalendarItem and sizes the table with weekCount, which rests on dayIndex and millisToDays. The
 * two range formatters parse "yyyy-MM-dd HH:mm" text and drop the date part only when both ends
 * fall on today.
 */
package com.pelnevel.android.lyyd.schedule.util;

import android.text.TextUtils;
import android.util.SparseArray;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleDateUtil {
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat shortMonthDayFormat = new SimpleDateFormat("MM-dd");
    private static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

    /**
     * Reads DAY_OF_WEEK in the default time zone and maps it through calendarWeekdayName; a null
     * or empty prefix returns the bare character, and a Monday with prefix "周" yields "周一".
     */
    public static String weekdayWithPrefix(Date date, String prefix) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String weekday = calendarWeekdayName(calendar.get(Calendar.DAY_OF_WEEK));
        return TextUtils.isEmpty(prefix) ? weekday : prefix + weekday;
    }

    /**
     * Takes a 0-based index with Sunday as 0, unlike calendarWeekdayName; values outside 0 to 6
     * give an empty string.
     */
    public static String weekdayName(int weekdayIndex) {
        switch (weekdayIndex) {
            case 0:
                return "日";
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            default:
                return "";
        }
    }

    /**
     * Takes Calendar.DAY_OF_WEEK values, where SUNDAY is 1 and SATURDAY is 7; anything else gives
     * an empty string.
     */
    public static String calendarWeekdayName(int calendarDay) {
        switch (calendarDay) {
            case 1:
                return "日";
            case 2:
                return "一";
            case 3:
                return "二";
            case 4:
                return "三";
            case 5:
                return "四";
            case 6:
                return "五";
            case 7:
                return "六";
            default:
                return "";
        }
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Sunday (1) gives 0, Monday (2) gives 1, up to Saturday (7) giving 6.
     */
    private static int weekdayIndex(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == 1 ? 0 : day - 1;
    }

    // Days between the two dates, counted from the start of the week that contains right.
    private static int dayIndex(Date left, Date right) {
        Calendar leftCalendar = Calendar.getInstance();
        Calendar rightCalendar = Calendar.getInstance();
        leftCalendar.setTime(left);
        rightCalendar.setTime(right);
        int offset = weekdayIndex(rightCalendar);
        DateUtil.clearTimeOfDay(leftCalendar);
        DateUtil.clearTimeOfDay(rightCalendar);
        // Example: right on a Wednesday (offset 3) and left ten days later give 10 + 3 = 13;
        // clearing the time of day first keeps the hours from changing the truncated count.
        return millisToDays(leftCalendar.getTimeInMillis() - rightCalendar.getTimeInMillis()) + offset;
    }

    /**
     * 86400000 is the number of milliseconds in 24 hours; integer division truncates toward zero,
     * so 1.9 days count as 1.
     */
    private static int millisToDays(long millis) {
        return (int) (millis / 86400000L);
    }

    /**
     * Returns a map from 0-based week number to seven CalendarItem days, Sunday first, starting
     * with the week that holds the term's start date; todayDate must be in yyyy-MM-dd form, or no
     * cell is marked as today.
     */
    public static SparseArray<List<CalendarItem>> buildWeekTable(TermParamsEntity term, int startWeekday, String todayDate) {
        SparseArray<List<CalendarItem>> weeks = new SparseArray<>();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String startDateText = term.getKsrq();
        String endDateText = term.getJsrq();

        try {
            Date startDate = formatter.parse(startDateText);
            // The parsed end date is discarded, but a bad value still throws ParseException here,
            // which skips the loop and returns an empty table.
            formatter.parse(endDateText);
            Calendar.getInstance();
            Calendar cursor = Calendar.getInstance();
            cursor.setTime(startDate);

            int weekCount = weekCount(term);
            // Moves back to the Sunday of the start week: a start on a Wednesday (DAY_OF_WEEK 4)
            // adds 1 - 4 = -3 days.
            cursor.add(Calendar.DAY_OF_MONTH, 1 - cursor.get(Calendar.DAY_OF_WEEK));

            // A -1 from weekCount makes this loop run zero times, which also leaves the table
            // empty.
            for (int week = 0; week < weekCount; week++) {
                List<CalendarItem> days = new ArrayList<>();
                for (int day = 0; day < 7; day++) {
                    CalendarItem item = new CalendarItem();
                    // The clone is needed because cursor keeps advancing; without it every item
                    // would share one Calendar and all would show the day after the last cell.
                    item.calendar = (Calendar) cursor.clone();
                    if (formatter.format(item.calendar.getTime()).equals(todayDate)) {
                        item.isToday = true;
                    }
                    days.add(item);
                    cursor.add(Calendar.DAY_OF_MONTH, 1);
                }
                weeks.put(week, days);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return weeks;
    }

    /**
     * Counts the Sunday-to-Saturday weeks the term touches, from the week of the start date
     * through the week of the end date; returns -1 for a null term or for any exception, parse
     * errors included.
     */
    public static int weekCount(TermParamsEntity term) {
        if (term == null) {
            return -1;
        }

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.setTime(DateUtil.dayFormat.parse(term.getJsrq()));
            // Adding one day makes the end date itself count as part of the term.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            int days = dayIndex(calendar.getTime(), DateUtil.dayFormat.parse(term.getKsrq()));
            // Ceiling division: a start on a Wednesday (offset 3) with the end ten days later
            // gives 10 + 1 + 3 = 14 days, so 2 weeks; one more day gives 15 days and 3 weeks.
            return days % 7 == 0 ? days / 7 : days / 7 + 1;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String formatDateRange(String startText, String endText) {
        StringBuilder builder = new StringBuilder();
        try {
            // With no end, the start text is returned as it is, or an empty string when it is null
            // or empty.
            if (TextUtils.isEmpty(endText)) {
                return TextUtils.isEmpty(startText) ? "" : startText;
            }

            Date now = new Date();
            Date start = dateTimeFormat.parse(startText);
            Date end = dateTimeFormat.parse(endText);

            // When the ends fall on different calendar days, compared by year, month and day, both
            // texts are returned unchanged, joined with "-".
            if (!yearFormat.format(start).equals(yearFormat.format(end))
                    || !monthFormat.format(start).equals(monthFormat.format(end))
                    || !dayFormat.format(start).equals(dayFormat.format(end))) {
                return startText + "-" + endText;
            }

            // Same day, and that day is today: only the clock times remain, for example
            // "09:00-10:30".
            if (yearFormat.format(start).equals(yearFormat.format(now))
                    && monthFormat.format(start).equals(monthFormat.format(now))
                    && dayFormat.format(start).equals(dayFormat.format(now))) {
                builder.append(timeFormat.format(start));
                builder.append("-");
                builder.append(timeFormat.format(end));
            } else {
                // Same day but not today: the month and day are written once, giving "MM-dd
                // 09:00-10:30".
                builder.append(shortMonthDayFormat.format(start));
                builder.append(" ");
                builder.append(timeFormat.format(start));
                builder.append("-");
                builder.append(timeFormat.format(end));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the raw texts are joined, so an empty start yields "-" followed
            // by the end text.
            return startText + "-" + endText;
        }
        return builder.toString();
    }

    /**
     * Unlike formatDateRange, any pair that does not fall entirely on today prints both full ends,
     * even when they share a day, and a parse failure returns an empty string.
     */
    public static String formatShortRange(String startText, String endText) {
        try {
            if (TextUtils.isEmpty(endText)) {
                return TextUtils.isEmpty(startText) ? "" : startText;
            }

            Date start = dateTimeFormat.parse(startText);
            Date end = dateTimeFormat.parse(endText);
            Date today = new Date();

            if (formatDate(start).equals(formatDate(end)) && formatDate(start).equals(formatDate(today))) {
                return timeFormat.format(start) + "-" + timeFormat.format(end);
            }
            return chineseMonthDayFormat.format(start) + "-" + chineseMonthDayFormat.format(end);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
