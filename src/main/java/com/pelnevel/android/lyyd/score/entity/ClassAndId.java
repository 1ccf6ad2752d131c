/*
 * Plain holder for two public strings, clazz and code, with no behavior.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class ClassAndId implements INotProguard {

    public String clazz;
    public String code;
}
