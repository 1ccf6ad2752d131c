/*
 * Describes one class section: its number and its start and end times, all as strings. getDjjStr
 * maps the numbers "1" to "15" onto Chinese labels and caches the result in djjStr. "5" and "6"
 * are labelled 中一 and 中二, so "7" becomes 五 rather than 七.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * @Title: CourseSectionsEntity.java
 * @Description:节次的JavaBean
 */

public class CourseSectionsEntity implements INotProguard {
    private String djj;            //	当前节次
    /**
     * Has no setter; only getDjjStr fills it, from djj.
     */
    private String djjStr;            //	当前节次 中文显示
    private String sksj;            //	上课时间
    private String xksj;            //	下课时间

    public String getDjj() {
        return djj;
    }

    public String getDjjStr() {
        // The switch matches whole strings, so "01" matches nothing. When djj is null, empty or
        // outside "1" to "15", no case runs and the last computed label is returned. For example,
        // "3" gives 三, and a later djj of "20" still returns 三; if no label was ever computed, the
        // result is null.
        if (!TextUtils.isEmpty(djj)) {
            switch (djj) {
                case "1":
                    djjStr = "一";
                    break;
                case "2":
                    djjStr = "二";
                    break;
                case "3":
                    djjStr = "三";
                    break;
                case "4":
                    djjStr = "四";
                    break;
                case "5":
                    djjStr = "中一";
                    break;
                case "6":
                    djjStr = "中二";
                    break;
                case "7":
                    djjStr = "五";
                    break;
                case "8":
                    djjStr = "六";
                    break;
                case "9":
                    djjStr = "七";
                    break;
                case "10":
                    djjStr = "八";
                    break;
                case "11":
                    djjStr = "九";
                    break;
                case "12":
                    djjStr = "十";
                    break;
                case "13":
                    djjStr = "十一";
                    break;
                case "14":
                    djjStr = "十二";
                    break;
                case "15":
                    djjStr = "十三";
                    break;
            }
        }
        return djjStr;
    }

    public String getSksj() {
        return sksj;
    }

    public String getXksj() {
        return xksj;
    }

    public void setDjj(String djj) {
        this.djj = djj;
    }

    public void setSksj(String sksj) {
        this.sksj = sksj;
    }

    public void setXksj(String xksj) {
        this.xksj = xksj;
    }

    @Override
    public String toString() {
        return "CourseSectionsEntity{" +
                "djj='" + djj + '\'' +
                ", sksj='" + sksj + '\'' +
                ", xksj='" + xksj + '\'' +
                '}';
    }
}
