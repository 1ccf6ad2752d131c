/*
 * Holds one exam with the same thirteen string fields as ComingExamEntity but without
 * localAlarmId, so it carries nothing ExamAlarmHelper could use as a request code. The fields are
 * public as well as having accessors, so reads and writes can bypass the getters and setters
 * entirely. It does not extend ExamCourseInfo and is therefore not Serializable. toString lists
 * every field.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * Description: 已完成的，代表考试完成的，不在被提醒的<br>
 */
public class FinishExamEntity implements INotProguard {

    public String KMMC;
    public String XN;//学年
    public String XQ;//学期
    /**
     * KSSJ and JSSJ are free strings; nothing here checks their format or that one comes before
     * the other.
     */
    public String KSSJ;//开始时间
    public String JSSJ;//结束时间
    public String KSDD;//考试地点
    public String ZWH;//座位号
    public String TXLX;//提醒类型
    public String TXSJ;//提醒时间
    public String TGRXH;//同学 序号
    public String LX;//类型
    public String KSLX;//考试类型,例如  笔试
    public String ZKZH;//准考证号

    public FinishExamEntity() {
    }

    public String getKMMC() {
        return KMMC;
    }

    public String getXN() {
        return XN;
    }

    public String getXQ() {
        return XQ;
    }

    public String getKSSJ() {
        return KSSJ;
    }

    public String getJSSJ() {
        return JSSJ;
    }

    public String getKSDD() {
        return KSDD;
    }

    public String getZWH() {
        return ZWH;
    }

    public String getTXLX() {
        return TXLX;
    }

    public String getTXSJ() {
        return TXSJ;
    }

    public String getTGRXH() {
        return TGRXH;
    }

    public String getLX() {
        return LX;
    }

    public String getZKZH() {
        return ZKZH;
    }

    public void setKMMC(String KMMC) {
        this.KMMC = KMMC;
    }

    public void setXN(String XN) {
        this.XN = XN;
    }

    public void setXQ(String XQ) {
        this.XQ = XQ;
    }

    public void setKSSJ(String KSSJ) {
        this.KSSJ = KSSJ;
    }

    public void setJSSJ(String JSSJ) {
        this.JSSJ = JSSJ;
    }

    public void setKSDD(String KSDD) {
        this.KSDD = KSDD;
    }

    public void setZWH(String ZWH) {
        this.ZWH = ZWH;
    }

    public void setTXLX(String TXLX) {
        this.TXLX = TXLX;
    }

    public void setTXSJ(String TXSJ) {
        this.TXSJ = TXSJ;
    }

    public void setTGRXH(String TGRXH) {
        this.TGRXH = TGRXH;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public String getKSLX() {
        return KSLX;
    }

    public void setKSLX(String KSLX) {
        this.KSLX = KSLX;
    }

    public void setZKZH(String ZKZH) {
        this.ZKZH = ZKZH;
    }

    @Override
    public String toString() {
        // Built by plain concatenation, so a null field prints as the word null inside its quotes;
        // with only KMMC set to "Art" the text starts FinishExamEntity{KMMC='Art', XN='null',
        // XQ='null' and continues the same way through ZKZH='null'}.
        return "FinishExamEntity{" +
                "KMMC='" + KMMC + '\'' +
                ", XN='" + XN + '\'' +
                ", XQ='" + XQ + '\'' +
                ", KSSJ='" + KSSJ + '\'' +
                ", JSSJ='" + JSSJ + '\'' +
                ", KSDD='" + KSDD + '\'' +
                ", ZWH='" + ZWH + '\'' +
                ", TXLX='" + TXLX + '\'' +
                ", TXSJ='" + TXSJ + '\'' +
                ", TGRXH='" + TGRXH + '\'' +
                ", LX='" + LX + '\'' +
                ", KSLX='" + KSLX + '\'' +
                ", ZKZH='" + ZKZH + '\'' +
                '}';
    }
}
