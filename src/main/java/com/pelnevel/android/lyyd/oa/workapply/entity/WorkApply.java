/*
 * One business process. The activity groups these by folderName and passes processId and
 * processName when one is opened.
 */
package com.pelnevel.android.lyyd.oa.workapply.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

/**
 * Description: 所有业务流程集合
 */
public class WorkApply implements INotProguard, Serializable {

    public String folderId;
    public String processName;
    public String folderName;
    public String processId;

    public WorkApply() {
    }
}
