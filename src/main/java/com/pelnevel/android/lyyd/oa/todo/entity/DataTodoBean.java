/*
 * Holds one pending item's detail as public string fields with no logic. It is Serializable, so a
 * whole instance can be written out with Java serialization.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

/**
 * <p> 待办明细 </p>
 */
public class DataTodoBean implements INotProguard, Serializable {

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
    public String addName_cn;
    public String content;
    public String orUnid;
    // 紧急程度
    public String hj;
    public String docCreated;
    // 密级
    public String mj;
    public String docNumber;
    public String draftDep_cn;
    /**
     * Like every other field here it stays null until assigned.
     */
    public String author_cn;
}
