/*
 * Holds one week-plan entry, mostly as strings. FJID is declared Object, so callers must check its
 * runtime type before using it.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class MeetingWeekDetail implements INotProguard {

    public String BZ;
    public String CYRY;
    public String DD;
    public Object FJID;
    public String IS_MY_WEEK_PLAN;
    public String JSSJ;
    public String KSSJ;
    public String LXDH;
    public String WEEK;
    public String XLH;
    public String ZBDW;
    public String ZCR;
    public String ZT;
}
