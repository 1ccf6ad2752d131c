/*
 * Plain Serializable holder of ten public String fields, kept exactly as given with no parsing or
 * checks.
 */
package com.pelnevel.android.lyyd.schedule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

public class CourseDetail implements INotProguard, Serializable {
    public String DSZ;
    public String KCMC;
    public String DJJ;
    public String SKBJ;
    public String SKDD;
    public String QSJSZ;
    public String XKSJ;
    public String TASK_TYPE;
    public String XQJ;
    public String SKSJ;
}
