/*
 * One item of the list that getLdmcList delivers, holding one LDMC string.
 */
package com.pelnevel.android.lyyd.inspection.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class Ldmc implements INotProguard {
    public String LDMC;
}
