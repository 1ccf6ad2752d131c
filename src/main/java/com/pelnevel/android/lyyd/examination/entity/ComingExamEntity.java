/*
 * Holds one upcoming exam as ExamReminderStore stores it and ExamAlarmHelper schedules it: a list
 * of these is written to and read from preferences as JSON, and each entry yields one alarm. Every
 * value is a String except localAlarmId, which the store assigns on each save and the helper uses
 * both as the alarm request code and as the "xlh" intent extra. Extending ExamCourseInfo makes it
 * Serializable.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * Description: 最近考试的包装类<br> 实体类 ,对象转化成json串,json串转换成对象
 */
public class ComingExamEntity extends ExamCourseInfo implements INotProguard{
    /**
     * Not part of the exam data: saveComingExamList overwrites it with RequestIdGenerator.next()
     * on every save, so ids change whenever the list is saved again, and it is 0 until then.
     */
    private int localAlarmId;
    /**
     * Sent as the "coursename" extra on both the scheduling and the cancelling intent.
     */
    private String KMMC;//课程名称
    private String XN;//学年
    private String XQ;//学期
    private String KSSJ;//开始时间
    private String JSSJ;//结束时间
    private String KSDD;//考试地点
    private String ZWH;//座位号
    private String TXLX;//提醒类型
    /**
     * scheduleAlarms parses this with the pattern yyyy-MM-dd HH:mm; a null or differently shaped
     * value throws inside its try, and that exam gets no alarm.
     */
    private String TXSJ;//提醒时间
    private String TGRXH;//同学 序号
    private String LX;//类型
    private String KSLX;//考试类型,例如  笔试
    private String ZKZH;//准考证号

    public ComingExamEntity() {
    }

    public int getLocalAlarmId() {
        return localAlarmId;
    }

    public void setLocalAlarmId(int localAlarmId) {
        this.localAlarmId = localAlarmId;
    }

    public String getKMMC() {
        return KMMC;
    }

    public void setKMMC(String KMMC) {
        this.KMMC = KMMC;
    }

    public String getXN() {
        return XN;
    }

    public void setXN(String XN) {
        this.XN = XN;
    }

    public String getXQ() {
        return XQ;
    }

    public void setXQ(String XQ) {
        this.XQ = XQ;
    }

    public String getKSSJ() {
        return KSSJ;
    }

    public void setKSSJ(String KSSJ) {
        this.KSSJ = KSSJ;
    }

    public String getJSSJ() {
        return JSSJ;
    }

    public void setJSSJ(String JSSJ) {
        this.JSSJ = JSSJ;
    }

    public String getKSDD() {
        return KSDD;
    }

    public void setKSDD(String KSDD) {
        this.KSDD = KSDD;
    }

    public String getZWH() {
        return ZWH;
    }

    public void setZWH(String ZWH) {
        this.ZWH = ZWH;
    }

    public String getTXLX() {
        return TXLX;
    }

    public void setTXLX(String TXLX) {
        this.TXLX = TXLX;
    }

    public String getTXSJ() {
        return TXSJ;
    }

    public void setTXSJ(String TXSJ) {
        this.TXSJ = TXSJ;
    }

    public String getTGRXH() {
        return TGRXH;
    }

    public void setTGRXH(String TGRXH) {
        this.TGRXH = TGRXH;
    }

    public String getLX() {
        return LX;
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

    public String getZKZH() {
        return ZKZH;
    }

    public void setZKZH(String ZKZH) {
        this.ZKZH = ZKZH;
    }
}
