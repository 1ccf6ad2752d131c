/*
 * Holds one quick-select tag as three public strings: a code, a name and related ids.
 */
package com.pelnevel.android.lyyd.base.selector.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class FastSelectTag implements INotProguard {
    public String code;       //code编码
    public String name;       //名称
    public String idSet;      //相关id集合

}
