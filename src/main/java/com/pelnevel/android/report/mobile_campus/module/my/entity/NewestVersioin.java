/*
 * Holds three public strings, msg, url and android_force_update, with no accessors; the last is
 * kept as text, not as a boolean.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class NewestVersioin implements INotProguard{

    public String msg;

    public String url;

    public String android_force_update;

}
