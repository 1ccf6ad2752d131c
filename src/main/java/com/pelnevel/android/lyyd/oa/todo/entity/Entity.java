/*
 * A bare pair of public id and text strings.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class Entity implements INotProguard {

    public String id;
    public String text;

}
