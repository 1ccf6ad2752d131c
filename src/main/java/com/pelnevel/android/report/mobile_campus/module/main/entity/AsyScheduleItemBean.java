/*
 * Plain data holder pairing an int count with a list of MainList.Data1Bean entries; each accessor
 * reads or writes its field directly, with no copying or checks.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * 功能简述：
 * 日程应用data
 */

public class AsyScheduleItemBean implements INotProguard
{
    private int today_num;
    /**
     * Stays null until setResult runs, so readers must handle a missing list.
     */
    private List<MainList.Data1Bean> result;

    public List<MainList.Data1Bean> getResult() {
        return result;
    }

    public int getToday_num() {
        return today_num;
    }

    public void setResult(List<MainList.Data1Bean> result) {
        this.result = result;
    }

    public void setToday_num(int today_num) {
        this.today_num = today_num;
    }


}
