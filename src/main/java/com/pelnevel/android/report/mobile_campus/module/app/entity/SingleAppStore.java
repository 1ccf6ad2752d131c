/*
 * Plain holder of a token, an app id, a signature and a numeric timestamp, all public and set
 * directly.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 获取外链应用信息的body
 */

public class SingleAppStore implements INotProguard {
    public String token;
    public String appid;
    public String signature;
    public long timestamp;
}
