/*
 * Maps each schedule kind to the task_type string the items carry; code compares getType() with an
 * item's value rather than converting the value to a constant.
 */
package com.pelnevel.android.lyyd.schedule.entity;

/**
 * task_type values of the schedule items.
 */
public enum ScheduleType {
    MY_MEETING("myMeeting"),
    CUSTOM_SCHEDULE("customSchedule"),
    COURSE("course"),
    CUSTOM_COURSE("customCourse"),
    WEEK_PLAN("weekPlan"),
    OA_WEEK_PLAN("oaWeekPlan"),
    OA_MY_MEETING("oaMyMeeting"),
    OA_CUSTOM_SCHEDULE("oaCustomSchedule"),
    MY_ACTIVITY("myActivity");

    private final String type;

    ScheduleType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
