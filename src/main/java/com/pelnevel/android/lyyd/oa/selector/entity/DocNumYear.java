/*
 * Data holder carrying a single integer year.
 */
package com.pelnevel.android.lyyd.oa.selector.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class DocNumYear implements INotProguard {

    public int year;
}
