/*
 * Holds two public strings, type and lyyd3_change_password_fromSchool, written and read directly
 * with no accessors.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class GetChangePasswUrl implements INotProguard{

    public String type;

    public String lyyd3_change_password_fromSchool;

}
