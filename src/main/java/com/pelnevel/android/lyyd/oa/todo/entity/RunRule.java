/*
 * Holds a rule check's status and msg as plain strings.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * <p> 规则 </p>
 */
public class RunRule implements INotProguard {

    public String status;
    public String msg;

}
