/*
 * Holds one signing user's row. BCJYY is declared Object, so its runtime type is not fixed.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class SignUser implements INotProguard {

    public Object BCJYY;
    public String XLH;
    public String YHID;
    public String YHNAME;
}
