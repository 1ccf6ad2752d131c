/*
 * Plain holder of thirteen public String fields for one schedule entry, all kept as raw text, so
 * time values such as KSSJ and JSSJ stay unparsed here.
 */
package com.pelnevel.android.lyyd.schedule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class OaScheduleDetail implements INotProguard {
    public String TITLE;
    public String SCHEDULE_CONTENT;
    public String SCHEDULE_ID;
    public String SCHEDULE_COLOR;
    public String SCHEDULE_TYPE;
    public String JSSJ;
    public String SCHEDULE_REMIND;
    public String KSSJ;
    public String LOCATE;
    public String ADDRESS;
    public String XLH;
    public String TASK_ID;
    public String TASK_TYPE;
}
