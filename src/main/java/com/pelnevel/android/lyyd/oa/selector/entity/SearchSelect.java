/*
 * Data holder for one department group, with code bmdm and name bmmc, and its userList of people.
 * The adapter shows bmmc as the group title.
 */
package com.pelnevel.android.lyyd.oa.selector.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class SearchSelect implements INotProguard {

    public String bmdm;
    public String bmmc;
    public List<UserListBean> userList;

    /**
     * One person in a group; the adapter shows XM as the row name.
     */
    public static class UserListBean implements INotProguard {

        public String BMMC;
        public String GH;
        public String XM;
        public String BMDM;
    }
}
