/*
 * Eight public string fields for one banner entry, with only the default constructor and no logic.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class YDXYBannerInfo implements INotProguard {
    public String BT;
    public String URL;
    public String TP;
    public String PXH;
    public String GXSJ;
    public String JHZT;
    public String LX;
    public String XLH;
}
