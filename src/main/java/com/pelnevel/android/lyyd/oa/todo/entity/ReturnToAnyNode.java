/*
 * Holds one node's name and id as public strings, named in upper case.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * <p> 退回 </p>
 */
public class ReturnToAnyNode implements INotProguard {

    public String NODENAME;
    public String NODEID;

}
