/*
 * Holds three display strings, a title, a time and a distance, none of them parsed into numbers.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class PlanIndex implements INotProguard {

    public String title;
    public String time;
    public String distance;
}
