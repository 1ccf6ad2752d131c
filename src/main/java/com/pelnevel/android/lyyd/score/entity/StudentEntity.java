/*
 * Plain holder for two public strings, xh and xm, with no behavior.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class StudentEntity implements INotProguard {

    public String xh;
    public String xm;
}
