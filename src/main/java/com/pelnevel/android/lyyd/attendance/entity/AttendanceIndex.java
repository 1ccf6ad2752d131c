/*
 * Monthly attendance summary wrapping one AttendanceRecordByMonthBean with day counts, error
 * records and daily records. Its nested ErrorRecordBean has the same three fields as
 * AttendanceDetail's but is a separate type, so the two are not interchangeable.
 */
package com.pelnevel.android.lyyd.attendance.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class AttendanceIndex implements INotProguard {
    public AttendanceRecordByMonthBean attendanceRecordByMonth;

    public static class AttendanceRecordByMonthBean implements INotProguard {
        public String days;
        public String dayOfAttendance;
        public List<ErrorRecordBean> errorRecord;
        public List<AttendanceByDayBean> attendanceByDay;

        public static class ErrorRecordBean implements INotProguard {
            public String errorDetailType;
            public String errorDetailTimes;
            public String errorDetailName;
        }

    }
}
