/*
 * Data holder for the leader attendance view: a headcount string, a date, and groups that each
 * carry their people with name, department, avatar path and times. All fields are public strings
 * or lists.
 */
package com.pelnevel.android.lyyd.attendance.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class AttendanceBossIndex implements INotProguard  {
    public String num;
    public String date;
    public List<AttendanceListBean> attendanceList;

    public static class AttendanceListBean implements INotProguard {
        public String groupType;
        public String groupName;
        public List<PeopleListBean> peopleList;

        public static class PeopleListBean implements INotProguard {
            public String userId;
            public String departmentName;
            public String userName;
            public String imgUrl;
            /**
             * Kept as text and shown with 次 appended in the child row.
             */
            public String times;
        }
    }
}
