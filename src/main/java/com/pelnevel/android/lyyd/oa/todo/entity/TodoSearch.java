/*
 * Holds one named search group of a given type, with its rows as RowsBean items; all fields are
 * public and null until set.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class TodoSearch implements INotProguard{

    /**
     * type : FOLDER
     * name : 单位公文归档
     */

    public String type;
    public String name;
    public List<RowsBean> rows;
}
