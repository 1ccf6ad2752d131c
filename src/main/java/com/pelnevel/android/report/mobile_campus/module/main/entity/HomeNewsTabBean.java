/*
 * Holds four string settings for one tab: app ID, name, style and a zoom flag. Each is read and
 * written directly, and any field left unset stays null.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class HomeNewsTabBean implements INotProguard
{
    private String appId; //应用ID
    private String tabName; //tab名称
    private String tabStyle;//tab类型
    /**
     * Stored as text, so the flag values are the strings "0" and "1", not numbers or booleans; any
     * other text is accepted unchanged.
     */
    private String zoom; //是否放大：0，否，1，是

    public String getAppId() {
        return appId;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTabStyle() {
        return tabStyle;
    }

    public String getZoom() {
        return zoom;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabStyle(String tabStyle) {
        this.tabStyle = tabStyle;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }
}
