/*
 * Home-screen row of item type TYPE_NEWS that carries one MainList.Data2Bean announcements block
 * with its id, title and total count. It also holds flags for how the row behaves: expanded or
 * collapsed, synchronous or asynchronous loading, whether the page needs a refresh, whether to
 * show sample data and whether collapsing is enabled. The row keeps a reference to a HomeNewsView
 * set by the caller.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.lyyd.report.modules.common.newUi.widget.HomeNewsView;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

/**
 * @Topic 公告类
 */
public class HomeNewsBean extends MultipleHomeBean {
    @Override
    public int getItemType() {
        return TYPE_NEWS;
    }

    private int totalCount;
    /**
     * New rows start expanded, on the asynchronous path and with no refresh pending; isExample and
     * isOpenCollapse default to false.
     */
    private boolean isExpand = true;//false 收起状态  true展开状态
    private boolean isAsychronous = true;//false同步流程，true异步流程
    private boolean isNeedRefresh = false; //false不需要刷新页面  true:需要刷新页面
    public String id;
    public MainList.Data2Bean data2Bean;
    public String title;//标题
    public boolean isExample;//展示样例数据

    private boolean isOpenCollapse; //是否开启折叠功能

    public boolean isOpenCollapse() {
        return isOpenCollapse;
    }

    public void setOpenCollapse(boolean openCollapse) {
        isOpenCollapse = openCollapse;
    }

    /**
     * Package-private and not set by any constructor, so it is null until setHomeNewsView is
     * called.
     */
    HomeNewsView homeNewsView;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isAsychronous() {
        return isAsychronous;
    }

    public void setAsychronous(boolean asychronous) {
        isAsychronous = asychronous;
    }

    public MainList.Data2Bean getData2Bean() {
        return data2Bean;
    }

    public void setData2Bean(MainList.Data2Bean data2Bean) {
        this.data2Bean = data2Bean;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isExample() {
        return isExample;
    }

    public void setExample(boolean example) {
        isExample = example;
    }

    public HomeNewsView getHomeNewsView() {
        return homeNewsView;
    }

    public void setHomeNewsView(HomeNewsView homeNewsView) {
        this.homeNewsView = homeNewsView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        isNeedRefresh = needRefresh;
    }

}
