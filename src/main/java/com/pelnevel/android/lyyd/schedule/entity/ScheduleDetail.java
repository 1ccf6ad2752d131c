/*
 * Plain holder for one schedule entry; most fields are Strings, but TASK_ID and SCHEDULE_TYPE are
 * Object, so readers must check their runtime type before casting.
 */
package com.pelnevel.android.lyyd.schedule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class ScheduleDetail implements INotProguard {
    public String SCHEDULE_COLOR;
    public String END_TIME;
    public String TASK_TYPE;
    public String SCHEDULE_CONTENT;
    public String REMIND_TIME;
    public Object TASK_ID;
    public String SCHEDULE_REMIND;
    public String LOCATE;
    public String KSRQ;
    public String SCHEDULE_ID;
    public String TITLE;
    public Object SCHEDULE_TYPE;
}
