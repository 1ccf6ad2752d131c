/*
 * Home-screen row of item type TYPE_FUNCTION_QUICK_ENTER_WITH_DISCRIPTION that carries quick
 * entries as MainList.Data3Bean items rather than AppBean, plus an int style that starts at 0 and
 * is stored without checks.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.List;

/**
 * @Topic 快捷功能入口  带描述性文字
 */
public class HomeFunctionQuickEnterWithDiscriptionBean extends MultipleHomeBean {

    @Override
    public int getItemType() {
        return TYPE_FUNCTION_QUICK_ENTER_WITH_DISCRIPTION;
    }

    private List<MainList.Data3Bean> appDatas;

    private int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<MainList.Data3Bean> getAppDatas() {
        return appDatas;
    }

    public void setAppDatas(List<MainList.Data3Bean> appDatas) {
        this.appDatas = appDatas;
    }
}
