/*
 * Represents one timetable course entry: location, section range, course name and code, week
 * information, a colour index and an overlap flag. Every field is a string except colorIndex and
 * isOverlay, and the accessors only read and write fields with no parsing. It is Serializable so
 * that lists of these, as held by SingleDayCourseEntity, can be written out whole.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

/**
 * @Title: ScheduleOfTermEntity.java
 * @Description:课程的JavaBean
 */

public class ScheduleOfTermEntity implements INotProguard, Serializable {
    private String skdd;            //	上课地点
    private String xqj;
    private String xlh;
    /**
     * Kept as text, like jsjc, so numeric comparison needs parsing by the caller; as strings, "10"
     * sorts before "9".
     */
    private String ksjc;            //	开始节次
    private String jsjc;            //	结束节次
    private String kcmc;            //	课程名称
    private String kcdm;        //课程代码
    private String djz;
    private String skdx;            //上课对象
    /**
     * Defaults to 0 until set; the class puts no bound on it.
     */
    private int colorIndex;         //颜色下标
    private String bjmc;
    private String dsz;       //单双周
    private String type;                    //该日程数据类型
    private String qsjsz;       //起始教学周
    private String classid;        //日程的id

    /**
     * False on a new instance; only setOverlay changes it.
     */
    private boolean isOverlay; // 是否是重复的课

    public String getBjmc() {
        return bjmc;
    }

    public String getClassid() {
        return classid;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public String getDjz() {
        return djz;
    }

    public String getDsz() {
        return dsz;
    }

    public String getJsjc() {
        return jsjc;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getKsjc() {
        return ksjc;
    }

    public String getQsjsz() {
        return qsjsz;
    }

    public String getSkdd() {
        return skdd;
    }

    public String getSkdx() {
        return skdx;
    }

    public String getType() {
        return type;
    }

    public String getXlh() {
        return xlh;
    }

    public String getXqj() {
        return xqj;
    }

    public boolean isOverlay() {
        return isOverlay;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void setDjz(String djz) {
        this.djz = djz;
    }

    public void setDsz(String dsz) {
        this.dsz = dsz;
    }

    public void setJsjc(String jsjc) {
        this.jsjc = jsjc;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setKsjc(String ksjc) {
        this.ksjc = ksjc;
    }

    public void setOverlay(boolean overlay) {
        isOverlay = overlay;
    }

    public void setQsjsz(String qsjsz) {
        this.qsjsz = qsjsz;
    }

    public void setSkdd(String skdd) {
        this.skdd = skdd;
    }

    public void setSkdx(String skdx) {
        this.skdx = skdx;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public void setXqj(String xqj) {
        this.xqj = xqj;
    }

    @Override
    public String toString() {
        return "ScheduleOfTermEntity{" +
                "skdd='" + skdd + '\'' +
                ", xqj='" + xqj + '\'' +
                ", xlh='" + xlh + '\'' +
                ", ksjc='" + ksjc + '\'' +
                ", jsjc='" + jsjc + '\'' +
                ", kcmc='" + kcmc + '\'' +
                ", kcdm='" + kcdm + '\'' +
                ", djz='" + djz + '\'' +
                ", skdx='" + skdx + '\'' +
                ", colorIndex=" + colorIndex +
                ", isOverlay=" + isOverlay +
                '}';
    }
}
