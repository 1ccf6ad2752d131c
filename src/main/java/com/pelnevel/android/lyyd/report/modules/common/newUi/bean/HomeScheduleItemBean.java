/*
 * Pairs a list of MainList.Data1Bean results with an int today_num, both read and written through
 * plain getters and setters. Until set, result is null and today_num is 0.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.List;

public class HomeScheduleItemBean implements INotProguard {
    private List<MainList.Data1Bean> result;
    private int today_num;

    public List<MainList.Data1Bean> getResult() {
        return this.result;
    }

    public int getToday_num() {
        return this.today_num;
    }

    public void setResult(List<MainList.Data1Bean> result) {
        this.result = result;
    }

    public void setToday_num(int today_num) {
        this.today_num = today_num;
    }
}
