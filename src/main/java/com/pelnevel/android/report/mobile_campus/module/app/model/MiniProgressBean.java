/*
 * Plain data holder for two strings, appid and yuanshiID, each with a getter and setter; both stay
 * null until set.
 */
package com.pelnevel.android.report.mobile_campus.module.app.model;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class MiniProgressBean implements INotProguard {

    private String appid;
    private String yuanshiID;

    public String getAppid() {
        return appid;
    }

    public String getYuanshiID() {
        return yuanshiID;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setYuanshiID(String yuanshiID) {
        this.yuanshiID = yuanshiID;
    }
}
