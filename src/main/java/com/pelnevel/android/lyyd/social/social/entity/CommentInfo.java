/*
 * Carries one comment's data as strings, plus a nested list of CommentList entries, through
 * getters and setters that only store and return values. No method validates, converts or links
 * one field to another. Every field is null until set, and the caller must keep related fields
 * consistent when it fills the object.
 */
package com.pelnevel.android.lyyd.social.social.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class CommentInfo implements INotProguard {

    private String avatar;
    private String circleId;
    private String commentId;
    /**
     * commentTime and serversTime are kept as raw strings with no format parsed or enforced here.
     * Any ordering or elapsed-time calculation between them needs parsing by the caller.
     */
    private String commentTime;
    private String content;
    private String id;
    private String nickName;
    private String userName;
    private String serversTime;
    /**
     * Free text: no set of allowed status values is enforced by this class.
     */
    private String status;
    private String userId;
    /**
     * The four target* fields run parallel to userId, userType, unit and userSchool. Each one is
     * set on its own, so nothing here keeps a target field in step with its counterpart.
     */
    private String targetUserId;
    /**
     * Holds the list reference exactly as passed to setSubList, and getSubList returns that same
     * object. A change made through the caller's list or through the getter is therefore seen by
     * both. The field is null until set.
     */
    private List<CommentList> subList;
    private String userType;
    private String targetUserType;
    private String unit;//用户单位/学院名称
    private String userSchool;//用户所属学校
    private String targetUnit;
    private String targetUserSchool;

    public String getAvatar() {
        return avatar;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getServersTime() {
        return serversTime;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public List<CommentList> getSubList() {
        return subList;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setServersTime(String serversTime) {
        this.serversTime = serversTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * Stores the given reference with no copy or null check, so setSubList(null) clears any
     * earlier list.
     */
    public void setSubList(List<CommentList> subList) {
        this.subList = subList;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getTargetUserType() {
        return targetUserType;
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public void setUserSchool(String userSchool) {
        this.userSchool = userSchool;
    }

    public String getTargetUnit() {
        return targetUnit;
    }

    public void setTargetUnit(String targetUnit) {
        this.targetUnit = targetUnit;
    }

    public String getTargetUserSchool() {
        return targetUserSchool;
    }

    public void setTargetUserSchool(String targetUserSchool) {
        this.targetUserSchool = targetUserSchool;
    }
}
