/*
 * Plain holder for one news tab's settings, all kept as strings: style, name, zoom and app id.
 * Unlike the row beans it is not a MultipleHomeBean and has no item type, so it describes a tab
 * rather than a list row. It implements the INotProguard marker interface.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class HomeNewsTabBean implements INotProguard {

    //标签样式
    private String tabStyle;

    //标签名称
    private String tabName;

    private String zoom;
    //应用ID
    private String appId;

    public String getTabStyle() {
        return tabStyle;
    }

    public void setTabStyle(String tabStyle) {
        this.tabStyle = tabStyle;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
