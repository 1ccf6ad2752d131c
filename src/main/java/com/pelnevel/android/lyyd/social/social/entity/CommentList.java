/*
 * Holds one reply's fields as strings behind read-only getters. Nothing in the class assigns the
 * fields, so each getter returns null until other code fills them.
 */
package com.pelnevel.android.lyyd.social.social.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * One reply inside a comment's subList: its author and the user it answers.
 */
public class CommentList implements INotProguard {
    private String id;
    private String status;
    private String content;
    private String userId;
    private String userType;
    private String userSchool;
    private String nickName;
    private String userName;
    /**
     * The target fields name the user being answered, in the same nickname-and-user-name pair used
     * for the author.
     */
    private String targetNickName;
    private String targetUserName;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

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

    public String getTargetNickName() {
        return targetNickName;
    }

    public String getTargetUserName() {
        return targetUserName;
    }
}
