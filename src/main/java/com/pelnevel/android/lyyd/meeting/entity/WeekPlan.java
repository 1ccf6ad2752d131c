/*
 * Holds one week-plan entry with the same field names as MeetingWeekDetail, minus IS_MY_WEEK_PLAN.
 * Here BZ is also declared Object, and BZ and FJID need a type check before use.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class WeekPlan implements INotProguard {

    public Object BZ;
    public String CYRY;
    public String DD;
    public Object FJID;
    public String JSSJ;
    public String KSSJ;
    public String LXDH;
    public String WEEK;
    public String XLH;
    public String ZBDW;
    public String ZCR;
    public String ZT;
}
