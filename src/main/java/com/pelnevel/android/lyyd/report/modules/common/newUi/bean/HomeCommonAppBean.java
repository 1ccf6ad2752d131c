/*
 * Home-screen row of item type TYPE_COMMON_APP that carries an AppBean list plus display settings:
 * style, showType and a description. These three are public fields that can also be reached
 * through their getters and setters. The row also stores a FragmentManager given by the caller. No
 * value is checked or defaulted here: the ints start at 0 and the references stay null until set.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import androidx.fragment.app.FragmentManager;

import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.List;

public class HomeCommonAppBean extends MultipleHomeBean {

    @Override
    public int getItemType() {
        return TYPE_COMMON_APP;
    }

    private List<AppBean> appDatas;

    public int style;
    public int showType;

    public String description;
    private FragmentManager fragmentManager;

    public List<AppBean> getAppDatas() {
        return appDatas;
    }

    public void setAppDatas(List<AppBean> appDatas) {
        this.appDatas = appDatas;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
