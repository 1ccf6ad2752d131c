/*
 * A bare holder of three public fields; bjdm is typed Object, so readers must check its runtime
 * type before use.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * @Title: Classes.java
 * @Description:班级
 */

public class Classes implements INotProguard {
    public String bjmc;
    public int sl;
    public Object bjdm;
}
