/*
 * Bundles a UnifyTodoFilterBean, a UnifyTodoSortBean, a search string and an int refreshPage
 * behind getters and setters. The two nested beans are held by reference, not copied.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class UnifyTodoSearchBean implements INotProguard {

    private UnifyTodoFilterBean filterBean;
    /**
     * As a primitive int it defaults to 0 when never set, so 0 cannot be told apart from a missing
     * value.
     */
    private int refreshPage;//只刷新哪个
    private String searchStr;
    private UnifyTodoSortBean sortBean;
    private int ACTION;

    public UnifyTodoFilterBean getFilterBean() {
        return filterBean;
    }

    public int getRefreshPage() {
        return refreshPage;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public UnifyTodoSortBean getSortBean() {
        return sortBean;
    }

    public void setFilterBean(UnifyTodoFilterBean filterBean) {
        this.filterBean = filterBean;
    }

    public void setRefreshPage(int refreshPage) {
        this.refreshPage = refreshPage;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public void setSortBean(UnifyTodoSortBean sortBean) {
        this.sortBean = sortBean;
    }
}
