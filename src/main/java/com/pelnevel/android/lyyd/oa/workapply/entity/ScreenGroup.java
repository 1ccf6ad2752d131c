/*
 * Pairs a folder name with the WorkApply processes under it, as public fields with no logic.
 */
package com.pelnevel.android.lyyd.oa.workapply.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class ScreenGroup implements INotProguard {

    public String folderName;
    public List<WorkApply> data;
    public ScreenGroup() {
    }
}
