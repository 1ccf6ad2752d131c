/*
 * Holds five public sign-on fields with no accessors; the four strings stay null and timestamp
 * stays 0 until assigned.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 *  单点登录实体
 */

public class SSOEntity implements INotProguard {
    public String signature ;
    public String userId;
    public long timestamp;
    public String appId;
    public String token;
}
