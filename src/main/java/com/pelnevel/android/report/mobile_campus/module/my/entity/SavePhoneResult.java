/*
 * Holds one public int, updateRows, which reads 0 unless it is set.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class SavePhoneResult implements INotProguard{
    public int updateRows;
}
