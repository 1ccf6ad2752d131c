/*
 * Read-only holder of five string fields, each returned as-is by its getter and null when never
 * filled; being Serializable, an instance can be passed whole as an Intent or Bundle extra.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

/**
 * classmate entity: student no., name, sex, class name and leave type
 */
public class ClassmateEntity implements INotProguard, Serializable {

    private String xh;
    private String xm;
    private String xb;
    private String bjmc;
    private String qjlb;

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXb() {
        return xb;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getQjlb() {
        return qjlb;
    }
}
