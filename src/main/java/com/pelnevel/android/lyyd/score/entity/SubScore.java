/*
 * Four strings for each class: pass, clzz, avg and fail. CombinedChartFragment parses pass, fail
 * and avg as floats.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class SubScore implements INotProguard {

    public String pass;
    public String clzz;
    public String avg;
    public String fail;
}
