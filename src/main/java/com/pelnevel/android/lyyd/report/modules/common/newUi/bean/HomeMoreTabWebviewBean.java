/*
 * Home-screen row of item type TYPE_MORE_TAB_WEBVIEW that describes a tabbed web area: an int
 * height, a tabMode string and the list of MainList.Data22Bean.MoreTabWebviewTabBean tabs.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.List;

/** 多tab-WebView */
public class HomeMoreTabWebviewBean extends MultipleHomeBean {
    @Override public int getItemType() {
        return TYPE_MORE_TAB_WEBVIEW;
    }

    /**
     * Starts at 0 and is stored without checks; no unit is fixed here.
     */
    private int height;
    private String tabMode;
    private List<MainList.Data22Bean.MoreTabWebviewTabBean> tabsDatas;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getTabMode() {
        return tabMode;
    }

    public void setTabMode(String tabMode) {
        this.tabMode = tabMode;
    }

    public List<MainList.Data22Bean.MoreTabWebviewTabBean> getTabsDatas() {
        return tabsDatas;
    }

    public void setTabsDatas(List<MainList.Data22Bean.MoreTabWebviewTabBean> tabsDatas) {
        this.tabsDatas = tabsDatas;
    }
}
