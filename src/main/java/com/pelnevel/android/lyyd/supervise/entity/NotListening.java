/*
 * Plain data holder for one listening record, with public fields and no behaviour; every field is
 * a String except TSSJ, which is a long.
 */
package com.pelnevel.android.lyyd.supervise.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class NotListening implements INotProguard
{

    public String YDRS;  //应到人数
    public String REMIND;

    public String LISTENTIME;
    public String DJJ;
    public String GH;

    public String ISEVALUATE;
    public String SDRS;

    public String SKBJ;
    public String KCMC;
    public String COUSERID;
    public String KCDM;
    public String REMINDTIME;
    public String KCXZ;
    public String SKLSXM;
    public String QSJSZ;

    public String XQ;
    /**
     * As a primitive long, TSSJ defaults to 0 rather than null when it is never set.
     */
    public long TSSJ;
    public String DJ;
    public String DSZ;
    public String XN;
    public String KCFL;
    public String XQJ;
    public String NR;

    public String SKDD;
    public String XLH;


}
