package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class TodoTab implements INotProguard {

    /**
     * TAB_NAME : 待办事项
     * TYPE : BPM_TODO
     * TOTALNUM : 10
     * BPM_GZ : 0
     * PORT : CallPortalViewBpmTodo
     */

    public String TAB_NAME; // 待办事项
    public String TYPE; // BPM_TODO
    /**
     * Only numeric field; a missing count reads as 0.
     */
    public int TOTALNUM; // 10
    public String BPM_GZ; // 0
    public String PORT; // CallPortalViewBpmTodo
}
