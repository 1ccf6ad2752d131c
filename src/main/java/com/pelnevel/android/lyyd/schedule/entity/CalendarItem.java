/*
 * One day cell of the week grid; ScheduleDateUtil.buildWeekTable gives it its own Calendar clone
 * and sets isToday.
 */
package com.pelnevel.android.lyyd.schedule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.Calendar;

public class CalendarItem implements INotProguard {
    public boolean hasData;
    public Calendar calendar;
    public boolean isToday = false;
}
