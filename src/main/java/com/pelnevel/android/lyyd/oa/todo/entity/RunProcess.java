/*
 * Holds the fields of a process-start reply as public strings, including the flag and message, all
 * null until assigned.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * <p> 流程启动 </p>
 */
public class RunProcess implements INotProguard {

    public String orUnid;
    public String processName;
    public String processId;
    public String msg;
    public String author;
    public String author_cn;
    public String subject;
    public String currentNodeId;
    public String addName;
    public String docCreated;
    public String sucessFlag;
    public String endUser;
    public String currentNodeName;

}
