/*
 * Holds a department listing: a currentDep, a name and DepPhoneList entries with contact fields
 * plus SJBMDM. The list field name is capitalized, unlike the other fields here.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class YellowType implements INotProguard {

    public String currentDep;
    public String name;
    public List<DepPhoneListBean> DepPhoneList;

    public static class DepPhoneListBean implements INotProguard {

        public String EMAIL;
        public String ADDRESS;
        public String XM;
        public String XLH;
        public String YXJ;
        public String SJHM;
        public String SJBMDM;
    }
}
