/*
 * Detail object handed to the getCheckDetail handler; tp is a list of strings, while the other
 * values are single strings.
 */
package com.pelnevel.android.lyyd.inspection.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * 巡宿详情
 */
public class CheckedRecordDetail implements INotProguard {
    public String ldmc;
    public String qsh;
    public String ztqk;
    public String xlh;
    public String py;
    public String zjcd;
    public String ydaq;
    public String wsqk;
    public String jcsj;
    public String pfsj;
    /**
     * Declared as Object rather than String, so readers must check its runtime type before
     * casting.
     */
    public Object jcjlxlh;

    public List<String> tp;

}
