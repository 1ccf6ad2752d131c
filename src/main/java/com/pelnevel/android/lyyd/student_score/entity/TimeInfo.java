/*
 * Holds three strings from the time part of the score comment query. ROWSUM is a count but is kept
 * as text, so it needs parsing before any arithmetic. Each value stays null until its setter runs.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 对应于查询成绩点评信息的接口中的时间信息的实体对象
 */
public class TimeInfo implements INotProguard {
    // 下次提醒时间
    private String NEXTTIME;
    // 点评数
    private String ROWSUM;
    // 修改时间
    private String UPDDATE;

    public String getNEXTTIME() {
        return NEXTTIME;
    }

    public String getROWSUM() {
        return ROWSUM;
    }

    public String getUPDDATE() {
        return UPDDATE;
    }

    public void setNEXTTIME(String NEXTTIME) {
        this.NEXTTIME = NEXTTIME;
    }

    public void setROWSUM(String ROWSUM) {
        this.ROWSUM = ROWSUM;
    }

    public void setUPDDATE(String UPDDATE) {
        this.UPDDATE = UPDDATE;
    }
}
