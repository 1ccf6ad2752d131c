/*
 * Converts Calendar's Sunday-first weekday (Sunday 1 to Saturday 7) to ISO numbering, Monday 1
 * through Sunday 7.
 */
package com.pelnevel.android.lyyd.timetable.wear;

import java.util.Calendar;

public class WeekDayUtils
{
    public static int getIsoDayOfWeek() {
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        dayOfWeek -= 1;
        if(dayOfWeek == 0)
        {
            dayOfWeek = 7;
        }

        return dayOfWeek;
    }
}
