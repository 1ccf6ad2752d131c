/*
 * Plain data holder for one listening record with the same keys as NotListening; TSSJ is a long,
 * REMINDTIME is typed Object, and every other field is a String.
 */
package com.pelnevel.android.lyyd.supervise.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class StaleListening implements INotProguard
{

    public String YDRS;
    public long TSSJ;
    public String REMIND;
    public String DJJ;
    public String LISTENTIME;
    public String GH;
    public String SKDD;
    public String ISEVALUATE;
    public String SDRS;
    public String SKBJ;
    public String COUSERID;
    public String KCMC;
    /**
     * Typed Object, unlike the String REMINDTIME in NotListening, so readers must check its
     * runtime type before using it.
     */
    public Object REMINDTIME;
    public String KCDM;
    public String DSZ;
    public String KCXZ;
    public String SKLSXM;
    public String QSJSZ;
    public String XQ;
    public String NR;
    public String DJ;
    public String XN;
    public String KCFL;
    public String XQJ;
    public String XLH;


}
