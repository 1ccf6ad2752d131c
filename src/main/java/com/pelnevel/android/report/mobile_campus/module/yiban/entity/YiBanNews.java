/*
 * Holds one headline item. YiBanFragment keeps at most three of them and, on click, builds an
 * AppBean from its URL and LX.
 */
package com.pelnevel.android.report.mobile_campus.module.yiban.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class YiBanNews implements INotProguard {
    public String XLH;

    public int PXH;

    public String URL;
    public String LX;
    public String title;
    public String url;
    public String image;
    public String TP;
    public String TITLE;
}
