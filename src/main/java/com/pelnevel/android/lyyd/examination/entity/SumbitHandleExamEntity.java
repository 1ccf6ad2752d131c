/*
 * Holds eight exam values as private lower-case Strings with plain accessors and no checks. They
 * mirror eight of ComingExamEntity's upper-case fields by name except for case; TXSJ, XN, XQ,
 * TGRXH and LX have no counterpart here. It does not extend ExamCourseInfo and is not
 * Serializable.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 提交考试信息的封装类
 */

public class SumbitHandleExamEntity implements INotProguard {
    private String zwh;//座位号
    private String zkzh;//准考证号
    private String txlx;//提醒类型
    private String kssj;//开始时间
    private String kslx;//考试类型
    private String ksdd;//考试地点
    private String kmmc;//科目名称
    private String jssj;//结束时间

    public String getZwh() {
        return zwh;
    }

    public String getZkzh() {
        return zkzh;
    }

    public String getTxlx() {
        return txlx;
    }

    public String getKssj() {
        return kssj;
    }

    public String getKslx() {
        return kslx;
    }

    public String getKsdd() {
        return ksdd;
    }

    public String getKmmc() {
        return kmmc;
    }

    public String getJssj() {
        return jssj;
    }

    public void setZwh(String zwh) {
        this.zwh = zwh;
    }

    public void setZkzh(String zkzh) {
        this.zkzh = zkzh;
    }

    public void setTxlx(String txlx) {
        this.txlx = txlx;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setKslx(String kslx) {
        this.kslx = kslx;
    }

    public void setKsdd(String ksdd) {
        this.ksdd = ksdd;
    }

    public void setKmmc(String kmmc) {
        this.kmmc = kmmc;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    @Override
    public String toString() {
        // Concatenates every field, so a null prints as null inside quotes; with only kmmc set to
        // "Art" the text begins SumbitHandleExamEntity{zwh='null', zkzh='null' and reaches
        // kmmc='Art' just before jssj.
        return "SumbitHandleExamEntity{" +
                "zwh='" + zwh + '\'' +
                ", zkzh='" + zkzh + '\'' +
                ", txlx='" + txlx + '\'' +
                ", kssj='" + kssj + '\'' +
                ", kslx='" + kslx + '\'' +
                ", ksdd='" + ksdd + '\'' +
                ", kmmc='" + kmmc + '\'' +
                ", jssj='" + jssj + '\'' +
                '}';
    }
}
