/*
 * Holds a single isBoss field, kept as a String rather than a boolean.
 */
package com.pelnevel.android.lyyd.attendance.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class AttendanceIsBoss implements INotProguard {
    public String isBoss;
}
