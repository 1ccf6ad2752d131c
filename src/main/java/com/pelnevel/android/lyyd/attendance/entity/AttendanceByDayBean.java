/*
 * One day's attendance record: date, class, attendance group, type, and six further short-named
 * string fields. All are public strings.
 */
package com.pelnevel.android.lyyd.attendance.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class AttendanceByDayBean implements INotProguard
{
    public String date;
    public String classes;
    public String xbdkzt;
    public String xbdksj;
    public String xbdkfs;
    public String sbdkzt;
    public String sbdksj;
    public String sbdkfs;
    public String attendanceGroup;
    public String type;
}
