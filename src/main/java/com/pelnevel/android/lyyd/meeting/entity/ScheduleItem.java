/*
 * Pairs an rq string with a detail list whose element type is left open.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class ScheduleItem implements INotProguard {

    public String rq;
    public List<?> detail;
}
