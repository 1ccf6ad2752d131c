/*
 * Enumerates four week patterns, each bound to a fixed string id from "0" to "3" that getWeekId
 * returns.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity;

public enum OddEvenWeek {
    /**
     * 全周
     */
    ALL_WEEK("0"),
    /**
     * 全单周
     */
    ALL_ODD_WEEK("1"),
    /**
     * 全双周
     */
    ALL_EVEN_WEEK("2"),
    /**
     * 混合
     */
    MESS_WEEK("3");

    private String weekId;

    OddEvenWeek(String value) {
        weekId = value;
    }

    public String getWeekId() {
        return weekId;
    }
}
