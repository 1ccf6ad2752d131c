/*
 * Home-screen row of item type TYPE_EXAMINATION that holds one MainList and no other state; the
 * list stays null until setMainList or a direct field assignment.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

/**
 * @Topic 考试安排
 */
public class HomeExaminationBean extends MultipleHomeBean {


    public MainList mainList;

    public MainList getMainList() {
        return mainList;
    }

    public void setMainList(MainList mainList) {
        this.mainList = mainList;
    }

    @Override
    public int getItemType() {
        return TYPE_EXAMINATION;
    }
}
