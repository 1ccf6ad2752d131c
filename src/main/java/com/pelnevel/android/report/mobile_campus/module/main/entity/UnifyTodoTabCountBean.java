/*
 * Holds one tab's count, description, id and name, each read and written through plain accessors
 * with no checks.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class UnifyTodoTabCountBean implements INotProguard {

    /**
     * count : 2
     * tabDesc :
     * tabId : tabTodosh
     * tabName : 待审核
     */
    private int count;
    private String tabDesc;
    private String tabId;
    private String tabName;

    public int getCount() {
        return count;
    }

    public String getTabDesc() {
        return tabDesc;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTabDesc(String tabDesc) {
        this.tabDesc = tabDesc;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
