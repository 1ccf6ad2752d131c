/*
 * Holds one term's parameters as strings. These are the current term, start and end dates, a
 * calendar number, the academic year and term, total hours, whether custom courses may be added,
 * and how many courses one-click generation schedules. Accessors store and return values
 * unchanged, with no parsing of dates, numbers or flags.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * @Title: TermParamsEntity.java
 * @Description:学期的JavaBean
 */

public class TermParamsEntity implements INotProguard {

    private String dqxq;    //当前学期
    private String jsrq;     //结束日期
    private String ksrq;     //开始日期
    private String xlh;      //校历号
    private String xn;       //学年
    private String xq;       //学期
    private String zksxq;    //总课时
    /**
     * Kept as a string, so each caller decides how to read it as yes or no; the class does no
     * conversion.
     */
    private String scheduleEnableAddClass; //是否允许自定义添加课程
    /**
     * Also a string; a caller that needs a count must parse it and handle null or non-numeric
     * text.
     */
    private String scheduleMaxClassNum; //一键生成的排课数量

    public String getDqxq() {
        return dqxq;
    }

    public String getJsrq() {
        return jsrq;
    }

    public String getKsrq() {
        return ksrq;
    }

    public String getScheduleEnableAddClass() {
        return scheduleEnableAddClass;
    }

    public String getScheduleMaxClassNum() {
        return scheduleMaxClassNum;
    }

    public String getXlh() {
        return xlh;
    }

    public String getXn() {
        return xn;
    }

    public String getXq() {
        return xq;
    }

    public String getZksxq() {
        return zksxq;
    }

    public void setDqxq(String dqxq) {
        this.dqxq = dqxq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public void setScheduleEnableAddClass(String scheduleEnableAddClass) {
        this.scheduleEnableAddClass = scheduleEnableAddClass;
    }

    public void setScheduleMaxClassNum(String scheduleMaxClassNum) {
        this.scheduleMaxClassNum = scheduleMaxClassNum;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setZksxq(String zksxq) {
        this.zksxq = zksxq;
    }

    @Override
    public String toString() {
        return "TermParamsEntity{" +
                "dqxq='" + dqxq + '\'' +
                ", jsrq='" + jsrq + '\'' +
                ", ksrq='" + ksrq + '\'' +
                ", xlh='" + xlh + '\'' +
                ", xn='" + xn + '\'' +
                ", xq='" + xq + '\'' +
                ", zksxq='" + zksxq + '\'' +
                '}';
    }
}
