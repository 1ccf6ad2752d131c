/*
 * Describes the home screen's schedule item for a multi-item list: an id, a title, content, a list
 * of MainList.Data1Bean entries and a total count, plus expand and collapse flags and a
 * HomeScheduleView reference. Each value has a plain getter and setter. No setter checks or copies
 * its input, so the list passed to setDatas is the same object that getDatas returns.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.lyyd.report.modules.common.newUi.widget.HomeScheduleView;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.List;

public class HomeScheduleBean extends MultipleHomeBean {
    /**
     * Package-private, so code in this package can read or replace the view without the accessors.
     */
    HomeScheduleView homeScheduleView;
    /**
     * Starts true, and only setAsychronous can clear it.
     */
    private boolean isAsychronous = true;
    private String content;
    private List<MainList.Data1Bean> datas;
    /**
     * Starts true, so a new item reads as expanded until setExpand(false) is called;
     * isOpenCollapse starts false.
     */
    private boolean isExpand = true;
    private String id;
    private boolean isOpenCollapse;
    private String title;
    private int totalCount;

    public String getContent() {
        return this.content;
    }

    public List<MainList.Data1Bean> getDatas() {
        return this.datas;
    }

    public HomeScheduleView getHomeScheduleView() {
        return this.homeScheduleView;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    @Override
    public int getItemType() {
        // Returns 16, the code the adapter matches to pick the schedule layout.
        return TYPE_SCHEDULE;
    }

    public boolean isAsychronous() {
        return this.isAsychronous;
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    public boolean isOpenCollapse() {
        return this.isOpenCollapse;
    }

    public void setAsychronous(boolean isAsychronous) {
        this.isAsychronous = isAsychronous;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDatas(List<MainList.Data1Bean> datas) {
        this.datas = datas;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setHomeScheduleView(HomeScheduleView homeScheduleView) {
        this.homeScheduleView = homeScheduleView;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenCollapse(boolean isOpenCollapse) {
        this.isOpenCollapse = isOpenCollapse;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
