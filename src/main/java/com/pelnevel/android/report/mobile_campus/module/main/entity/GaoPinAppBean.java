/*
 * Holds an app ID and its click count; the constructor fills both, and the getters and setters
 * read or replace them without validation.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 功能简述：
 * 高频应用
 */

public class GaoPinAppBean implements INotProguard
{
    //应用ID
    private String yyid;
    //点击次数
    private int djcs;

    /**
     * There is no no-argument constructor, so both values must be supplied whenever an instance is
     * created.
     */
    public GaoPinAppBean(String yyid, int djcs) {
        this.yyid = yyid;
        this.djcs = djcs;
    }

    public int getDjcs() {
        return djcs;
    }

    public String getYyid() {
        return yyid;
    }

    public void setDjcs(int djcs) {
        this.djcs = djcs;
    }

    public void setYyid(String yyid) {
        this.yyid = yyid;
    }
}
