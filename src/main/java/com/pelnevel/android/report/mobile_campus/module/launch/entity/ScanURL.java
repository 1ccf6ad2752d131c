/*
 * Wraps one public jumpUrl string, null until assigned, with no accessors or checks.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class ScanURL implements INotProguard {
    public String jumpUrl;

}
