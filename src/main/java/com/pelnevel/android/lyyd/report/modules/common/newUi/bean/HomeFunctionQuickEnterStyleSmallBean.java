/*
 * Home-screen row of item type TYPE_FUNCTION_QUICK_ENTER_STYLE_SMALL that holds the small-icon
 * quick-entry apps together with an optional title. The show-title flag defaults to false and the
 * title to null. Nothing here ties the two together, so setting a title does not turn the flag on.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.List;

/**
 * @Topic 快捷功能入口，小图标样式
 */
public class HomeFunctionQuickEnterStyleSmallBean extends MultipleHomeBean {

    @Override
    public int getItemType() {
        return TYPE_FUNCTION_QUICK_ENTER_STYLE_SMALL;
    }

    private List<AppBean> appDatas;

    /**
     * 是否显示标题
     */
    private boolean isShowTitle;
    /**
     * 标题
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public List<AppBean> getAppDatas() {
        return appDatas;
    }

    public void setAppDatas(List<AppBean> appDatas) {
        this.appDatas = appDatas;
    }
}
