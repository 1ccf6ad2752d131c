package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

/**
 * <p> 待办 </p>
 */
public class RowsBean implements INotProguard, Serializable {

    /**
     * No equals is declared, so list removals and lookups match by instance identity.
     */
    public String orUnid;
    public String currentnodeid;
    public String followStatus;
    public String appid;
    public String subject;
    public String startTime;
    public String loseEfficacyTime;
    public String nodeName;
    public String currentnodename;
    public String type;
    public String processName;
    public String processId;
    public String totalTime;
    public String url;
    public String addName_cn;
    public String author;
    public String content;
    // 紧急程度
    public String hj;
    public String docCreated;
    // 密级
    public String mj;
    public String docNumber;
    public String bpmRequestRuleUrl;
    public String draftDep_cn;
    public String author_cn;
}
