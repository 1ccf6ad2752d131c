/*
 * Carries a single public int total, which is 0 unless assigned.
 */
package com.pelnevel.android.lyyd.base.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class UrgentMessageBean implements INotProguard {
    public int total;
}
