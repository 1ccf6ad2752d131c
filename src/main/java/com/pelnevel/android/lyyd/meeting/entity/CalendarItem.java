/*
 * One day cell of a week calendar. It holds its date, whether it has meetings and whether it is
 * today.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.Calendar;

public class CalendarItem implements INotProguard {

    public boolean hasData;//本日是否有会议
    public Calendar calendar;//日历
    public boolean isToday = false;//是否是当日时间
}
