/*
 * Home-screen row of item type TYPE_COMMON_OFFICE that wraps a whole MainList; mainList is public,
 * so it can be read or replaced without the accessors.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

/**
 * 常用办公服务数据填充
 */
public class HomeCommonOfficeBean extends MultipleHomeBean {


    public MainList mainList;

    public MainList getMainList() {
        return mainList;
    }

    public void setMainList(MainList mainList) {
        this.mainList = mainList;
    }

    @Override
    public int getItemType() {
        return TYPE_COMMON_OFFICE;
    }
}
