/*
 * Holds one tab's SORT, STATUS, NAME and ID as raw strings, with no accessors.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class MainTab implements INotProguard {
    public String SORT;
    public String STATUS;
    public String NAME;
    public String ID;
}
