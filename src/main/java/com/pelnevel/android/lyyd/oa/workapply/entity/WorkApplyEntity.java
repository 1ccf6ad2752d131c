/*
 * One expandable group: loadWorkApplies sets groupTitle to a folder name and workApplyList to that
 * folder's processes.
 */
package com.pelnevel.android.lyyd.oa.workapply.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * Description:流程分组集合
 */
public class WorkApplyEntity implements INotProguard {

    public String groupTitle;
    public List<WorkApply> workApplyList;

    public WorkApplyEntity() {
    }
}
