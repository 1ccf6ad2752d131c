/*
 * Describes one tab of the home screen: a local tab id, an optional remote tab id, a display name,
 * and two image ints for the selected and unselected states. The string constants are id values a
 * tab can use, with TAB_NULL for a blank tab. The two constructors differ only in whether
 * remoteTabId is set, and every field has a setter, so a tab can be changed after it is built.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 *  主页实体
 */

public class HomeTabBean implements INotProguard{

    public static final String TAB_NULL = "tab_null";// 空白

    public static final String TAB_HOME = "tab_home";// 首页
    public static final String TAB_WORK = "tab_work";// 工作台
    public static final String TAB_CIRCLE = "tab_circle";// 易伴
    /**
     * The constant named TAB_LOCAL_NEWS holds "tab_news", so compare ids against the constant
     * rather than a string built from its name.
     */
    public static final String TAB_LOCAL_NEWS = "tab_news";// 本地新闻
    public static final String TAB_MY = "tab_my";// 我的

    public static final String TAB_CONTACTS = "tab_contacts";// 通讯录
    public static final String TAB_TODO = "tab_todo";// 待办事宜
    public static final String TAB_WEBVIEW_NEWS = "tab_webview_news";// 网页新闻

    /**
     * Stays null when the four-argument constructor is used, until setRemoteTabId is called.
     */
    private String tabId;
    private String remoteTabId;
    private String tabName;
    /**
     * selectImage and unSelectImage are stored exactly as given; nothing checks them.
     */
    private int selectImage;
    private int unSelectImage;

    public HomeTabBean(String tabId, String tabName, int selectImage, int unSelectImage) {
        this.tabId = tabId;
        this.tabName = tabName;
        this.selectImage = selectImage;
        this.unSelectImage = unSelectImage;
    }
    /**
     * Stores the same fields as the four-argument constructor plus remoteTabId; the remote id
     * comes first, before tabId, and both are Strings, so swapping them still compiles.
     */
    public HomeTabBean(String remoteTabId,String tabId, String tabName, int selectImage, int unSelectImage) {
        this.remoteTabId = remoteTabId;
        this.tabId = tabId;
        this.tabName = tabName;
        this.selectImage = selectImage;
        this.unSelectImage = unSelectImage;
    }

    public String getRemoteTabId() {
        return remoteTabId;
    }


    public int getSelectImage() {
        return selectImage;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public int getUnSelectImage() {
        return unSelectImage;
    }

    public void setRemoteTabId(String remoteTabId) {
        this.remoteTabId = remoteTabId;
    }

    public void setSelectImage(int selectImage) {
        this.selectImage = selectImage;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setUnSelectImage(int unSelectImage) {
        this.unSelectImage = unSelectImage;
    }
}
