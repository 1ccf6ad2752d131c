/*
 * Holds two time ranges as four strings: a start and an end for apply time, and a start and an end
 * for arrive time. Each is set and read through plain accessors.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class UnifyTodoFilterBean implements INotProguard {
    /**
     * The strings are kept as given. Nothing here checks their format or that a start falls before
     * its end, and any bound left unset stays null.
     */
    private String applyTimeEndTime;
    private String applyTimeStartTime;
    private String arriveTimeEndTime;
    private String arriveTimeStartTime;

    public String getApplyTimeEndTime() {
        return applyTimeEndTime;
    }

    public String getApplyTimeStartTime() {
        return applyTimeStartTime;
    }

    public String getArriveTimeEndTime() {
        return arriveTimeEndTime;
    }

    public String getArriveTimeStartTime() {
        return arriveTimeStartTime;
    }

    public void setApplyTimeEndTime(String applyTimeEndTime) {
        this.applyTimeEndTime = applyTimeEndTime;
    }

    public void setApplyTimeStartTime(String applyTimeStartTime) {
        this.applyTimeStartTime = applyTimeStartTime;
    }

    public void setArriveTimeEndTime(String arriveTimeEndTime) {
        this.arriveTimeEndTime = arriveTimeEndTime;
    }

    public void setArriveTimeStartTime(String arriveTimeStartTime) {
        this.arriveTimeStartTime = arriveTimeStartTime;
    }
}
