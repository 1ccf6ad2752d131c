/*
 * Home-screen row of item type TYPE_FUNCTION_QUICK_ENTER_STYLE_BIG that holds the AppBean list for
 * the large-icon quick entries; the list is stored and returned as given and is null until set.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.List;

/**
 * @Topic 快捷功能入口，大图标样式
 */
public class HomeFunctionQuickEnterStyleBigBean extends MultipleHomeBean {

    @Override
    public int getItemType() {
        return TYPE_FUNCTION_QUICK_ENTER_STYLE_BIG;
    }

    private List<AppBean> appDatas;

    public List<AppBean> getAppDatas() {
        return appDatas;
    }

    public void setAppDatas(List<AppBean> appDatas) {
        this.appDatas = appDatas;
    }


}
