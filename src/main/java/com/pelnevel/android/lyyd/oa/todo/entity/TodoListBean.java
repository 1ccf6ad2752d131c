/*
 * Holds one page of pending rows with a total that is kept as text, not a number.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * <p>待办 ，待发</p>
 */
public class TodoListBean implements INotProguard {

    public String total;
    public List<RowsBean> rows;

}
