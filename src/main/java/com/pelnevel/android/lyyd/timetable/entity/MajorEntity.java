/*
 * Serializable pair of two strings. Both start as "" in the constructor, so an unset entity reads
 * as empty text rather than null; the setters store any value, null included.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

/**
 * choose class major entity
 */

public class MajorEntity implements INotProguard, Serializable {

    private String zydm;
    private String zymc;

    public MajorEntity() {
        this.zydm = "";
        this.zymc = "";
    }

    public String getZydm() {
        return zydm;
    }

    public String getZymc() {
        return zymc;
    }

    public void setZydm(String zydm) {
        this.zydm = zydm;
    }

    public void setZymc(String zymc) {
        this.zymc = zymc;
    }
}
