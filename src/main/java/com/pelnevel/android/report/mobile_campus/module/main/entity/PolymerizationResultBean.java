/*
 * Holds six values, five strings and a long buildTime, each reached only through its own getter
 * and setter pair. With no constructor, a new instance starts with null strings and a zero
 * buildTime until setters or a reflective filler assign them.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class PolymerizationResultBean implements INotProguard {

    private String browserId;
    /**
     * Kept as a primitive long, so an unset value reads as 0 rather than null, and callers cannot
     * tell a missing value from a real zero.
     */
    private long buildTime;
    private String domain;
    private String loginType;
    private String service;
    private String type;

    public String getBrowserId() {
        return browserId;
    }

    public long getBuildTime() {
        return buildTime;
    }

    public String getDomain() {
        return domain;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getService() {
        return service;
    }

    public String getType() {
        return type;
    }

    public void setBrowserId(String browserId) {
        this.browserId = browserId;
    }

    public void setBuildTime(long buildTime) {
        this.buildTime = buildTime;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setType(String type) {
        this.type = type;
    }
}
