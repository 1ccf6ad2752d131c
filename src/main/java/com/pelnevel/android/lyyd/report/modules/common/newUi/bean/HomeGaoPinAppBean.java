/*
 * Home-screen row of item type TYPE_GAO_PIN_APP that holds a title, an AppBean list and showNum.
 * showNum is stored separately and is not applied to the list here, so the list may hold more or
 * fewer apps than showNum says.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.List;

public class HomeGaoPinAppBean extends MultipleHomeBean {

    @Override
    public int getItemType() {
        return TYPE_GAO_PIN_APP;
    }

    /**
     * 标题名称
     */
    private String title;

    private int showNum;
    private List<AppBean> appDatas;


    public List<AppBean> getAppDatas() {
        return appDatas;
    }

    public void setAppDatas(List<AppBean> appDatas) {
        this.appDatas = appDatas;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }
}
