/*
 * Home-screen row of item type TYPE_BANNER that carries the list of banner entries
 * (MainList.Data4Bean), stored and returned as the same reference.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.List;

/**
 * @Topic 轮播图类
 */
public class HomeBannerBean extends MultipleHomeBean {

    @Override
    public int getItemType() {
        return TYPE_BANNER;
    }

    private List<MainList.Data4Bean> datas;

    public List<MainList.Data4Bean> getDatas() {
        return datas;
    }

    public void setDatas(List<MainList.Data4Bean> datas) {
        this.datas = datas;
    }
}
