/*
 * Holds the identity of one liking user as read-only strings; no code in the class assigns them,
 * so each getter returns null until other code fills them.
 */
package com.pelnevel.android.lyyd.social.social.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * One user who liked a post or market item.
 */
public class LikeInfo implements INotProguard {
    private String userId;
    private String userType;
    private String userSchool;
    private String nickName;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }
}
