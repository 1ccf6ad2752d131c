/*
 * Home-screen row of item type TYPE_COURSE that wraps one MainList; the public field and its
 * accessors give the same reference.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

/**
 * 课程
 */
public class HomeCourseBean extends MultipleHomeBean {


    public MainList mainList;

    public MainList getMainList() {
        return mainList;
    }

    public void setMainList(MainList mainList) {
        this.mainList = mainList;
    }

    @Override
    public int getItemType() {
        return TYPE_COURSE;
    }
}
