/*
 * Carries a single public string, tips, in a class marked INotProguard.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class ChangePasswByOldPassw implements INotProguard {

    public String tips;

}
