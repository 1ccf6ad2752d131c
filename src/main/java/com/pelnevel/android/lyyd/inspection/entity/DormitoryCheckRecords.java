/*
 * Result type of addDormitoryCheckRecords, holding one recordXlh string from the response.
 */
package com.pelnevel.android.lyyd.inspection.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class DormitoryCheckRecords implements INotProguard {
    public String recordXlh;
}
