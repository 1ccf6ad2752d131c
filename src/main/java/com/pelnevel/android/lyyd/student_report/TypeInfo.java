/*
 * Plain string holder for one report-type entry: DM, MC (name), MS, XLH (sequence number) and
 * isnotRead (read status), each with a getter and setter and no other logic.
 */
package com.pelnevel.android.lyyd.student_report;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class TypeInfo implements INotProguard{
    private String DM;
    private String MC; //名称
    private String MS;
    private String XLH; //顺序号
    /**
     * The read status is kept as a String, not a boolean, and its values are not interpreted here.
     */
    private String isnotRead;//报告查阅状态

    public String getDM() {
        return DM;
    }

    public String getIsnotRead() {
        return isnotRead;
    }

    public String getMC() {
        return MC;
    }

    public String getMS() {
        return MS;
    }

    public String getXLH() {
        return XLH;
    }

    public void setDM(String DM) {
        this.DM = DM;
    }

    public void setIsnotRead(String isnotRead) {
        this.isnotRead = isnotRead;
    }

    public void setMC(String MC) {
        this.MC = MC;
    }

    public void setMS(String MS) {
        this.MS = MS;
    }

    public void setXLH(String XLH) {
        this.XLH = XLH;
    }
}
