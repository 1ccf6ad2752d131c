/*
 * Carries four public lists of departments, users, selected strings and way entries, each built
 * from small nested holders with public fields.
 */
package com.pelnevel.android.lyyd.base.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class SelectorInfo implements INotProguard {
    public List<DepartmentBean> department;
    public List<UserBean> user;
    public List<String> selected;
    public List<WayBean> way;

    public static class DepartmentBean implements INotProguard {
        public String BMMC;
        public String BMDM;
        /**
         * Starts at -1 rather than 0 until a count is assigned.
         */
        public int userCount=-1;
        /**
         * An int here, while UserBean.select is a boolean.
         */
        public int select;
    }

    public static class UserBean implements INotProguard {
        public String USERID;
        public String USERNAME;
        public boolean select;
    }

    public static class WayBean implements INotProguard {
        public String BMMC;
        public String BMDM;
    }
}
