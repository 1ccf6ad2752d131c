/*
 * Holds a single boolean result flag, which reads false unless set.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class DeletePic implements INotProguard{

    public boolean flag;
}
