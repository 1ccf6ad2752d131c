/*
 * Pairs a code with a name; both are public fields set by the constructor and may be changed
 * later.
 */
package com.pelnevel.android.lyyd.base.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class FastSelect implements INotProguard {
    public String code;
    public String name;

    public FastSelect(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
