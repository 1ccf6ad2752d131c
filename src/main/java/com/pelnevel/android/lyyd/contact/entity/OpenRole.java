/*
 * Holds one msg string, with no other fields or behavior.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 隐藏/打开角色的bean
 */
public class OpenRole implements INotProguard {

    public String msg;
}
