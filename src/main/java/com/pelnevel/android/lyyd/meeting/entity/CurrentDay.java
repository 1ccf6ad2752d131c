/*
 * Plain holder for a date string and two integer fields, week and xqj, about that day.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class CurrentDay implements INotProguard {

    public String date;
    public int week;
    public int xqj;
}
