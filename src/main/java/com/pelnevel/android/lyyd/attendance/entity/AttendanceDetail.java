/*
 * Per-person attendance detail: identity and department, attendance group and class, day counts
 * held as strings, daily AttendanceByDayBean records, and error records with name, times and type.
 */
package com.pelnevel.android.lyyd.attendance.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class AttendanceDetail implements INotProguard
{
    public String date;
    public String userName;
    public String imgUrl;
    public String departmentName;
    public String attendanceGroup;
    public String classes;
    public String days;
    public String dayOfAttendance;
    public List<AttendanceByDayBean> attendanceByDay;
    public List<ErrorRecordBean> errorRecord;

    public static class ErrorRecordBean implements INotProguard
    {
        public String errorDetailName;
        public String errorDetailTimes;
        public String errorDetailType;
    }
}
