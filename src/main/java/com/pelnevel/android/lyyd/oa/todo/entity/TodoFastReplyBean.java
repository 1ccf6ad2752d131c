package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

/**
 * Pairs a reply text with a checked flag.
 */
public class TodoFastReplyBean implements INotProguard, Serializable {

    private String name;

    private boolean isCheck;

    /**
     * The no-argument constructor leaves name null and isCheck false. The two-argument constructor
     * sets both at once.
     */
    public TodoFastReplyBean() {
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TodoFastReplyBean(String name, boolean isCheck) {
        this.name = name;
        this.isCheck = isCheck;
    }

}
