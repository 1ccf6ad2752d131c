/*
 * Nine public string fields for one app icon entry; every value, numeric-looking or not, is kept
 * as a String, and there is no logic.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

/**
 * 应用图标信息
 */
public class YDXYAppInfo implements INotProguard, Serializable {
    public String URL;
    public String GPS;
    public String LX;
    public String YYTB;
    public String YYFL;
    public String YYMC;
    public String YYID;
    public String YYFLNAME;
    public String PXH;
}
