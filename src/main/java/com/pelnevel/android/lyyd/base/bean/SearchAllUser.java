/*
 * Wraps a list of user entries whose fields are all public strings; select is a String here, not a
 * boolean as in SelectorInfo.UserBean.
 */
package com.pelnevel.android.lyyd.base.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class SearchAllUser implements INotProguard {

    public List<UserBean> user;

    public static class UserBean implements INotProguard {
        public String USERID;
        public String BMMC;
        public String USERNAME;
        public String select;
    }
}
