/*
 * Home-screen row of item type TYPE_MODULE_DISPLAY that holds a list of ModuleDisplayBean entries,
 * stored and returned as the same reference and null until setDatas is called.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.report.mobile_campus.module.app.entity.ModuleDisplayBean;

import java.util.List;

public class HomeModuleDisplayBean extends MultipleHomeBean {

    @Override
    public int getItemType() {
        return TYPE_MODULE_DISPLAY;
    }

    private List<ModuleDisplayBean> datas;

    public List<ModuleDisplayBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ModuleDisplayBean> datas) {
        this.datas = datas;
    }
}
