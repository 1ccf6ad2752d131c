/*
 * Holds one post's data, mostly as strings, behind getters and setters that only store and return
 * values. The class is Serializable, so an instance can be written out and read back whole along
 * with every field. Nothing is validated or derived, so flag-like fields such as isLike or hotTop
 * keep whatever text they are given. Each field except contentNum is null until its setter runs.
 */
package com.pelnevel.android.lyyd.social.social.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;
import java.util.List;

public class PostListEntity implements INotProguard, Serializable {

    private String avatar;
    private String commentNum;
    private String content;
    /**
     * This is the only primitive field, so it reads 0 when never set. The string counts commentNum
     * and likeNum read null instead.
     */
    private int contentNum;
    private String freshOrder;
    /**
     * freshTop, hotTop and marketTop are strings rather than booleans, so any test on them
     * compares text. No accepted values are defined here.
     */
    private String freshTop;
    private String hot;
    private String hotTop;
    private String id;
    /**
     * isLike and isOldData are also text flags. Code that toggles a like must write back a string
     * and update likeNum itself, because this class links neither field to the other.
     */
    private String isLike;
    private String isOldData;
    private String likeNum;
    private String marketStatus;
    private String marketTop;
    private String marketType;
    private String nickName;
    /**
     * pictures and originalPictures are two separate strings, each set on its own. Nothing here
     * splits them into items or keeps their counts matched.
     */
    private String pictures;
    private String publishTime;
    /**
     * publishTime and serversTime are unparsed strings, so any age or ordering computed from them
     * needs parsing by the caller.
     */
    private String serversTime;
    private String status;
    private String type;
    private String userId;
    /**
     * Stores the exact list passed to setOperationList and returns it unchanged from
     * getOperationList, so the caller and the entity share one list. Because the entity is
     * Serializable, serialization succeeds only if the stored list's own class is serializable.
     */
    private List<String> operationList;
    private String originalPictures;
    private String userType;
    private String unit;//用户单位/学院名称
    private String userSchool;//用户所属学校
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public int getContentNum() {
        return contentNum;
    }

    public String getFreshOrder() {
        return freshOrder;
    }

    public String getFreshTop() {
        return freshTop;
    }

    public String getHot() {
        return hot;
    }

    public String getHotTop() {
        return hotTop;
    }

    public String getId() {
        return id;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getIsOldData() {
        return isOldData;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getMarketStatus() {
        return marketStatus;
    }

    public String getMarketTop() {
        return marketTop;
    }

    public String getMarketType() {
        return marketType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPictures() {
        return pictures;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getServersTime() {
        return serversTime;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    public void setFreshOrder(String freshOrder) {
        this.freshOrder = freshOrder;
    }

    public void setFreshTop(String freshTop) {
        this.freshTop = freshTop;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setHotTop(String hotTop) {
        this.hotTop = hotTop;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setIsOldData(String isOldData) {
        this.isOldData = isOldData;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public void setMarketStatus(String marketStatus) {
        this.marketStatus = marketStatus;
    }

    public void setMarketTop(String marketTop) {
        this.marketTop = marketTop;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setServersTime(String serversTime) {
        this.serversTime = serversTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getOperationList() {
        return operationList;
    }

    /**
     * No copy is made here: later changes to the passed list show up in this entity, and passing
     * null clears the field.
     */
    public void setOperationList(List<String> operationList) {
        this.operationList = operationList;
    }

    public String getOriginalPictures() {
        return originalPictures;
    }

    public void setOriginalPictures(String originalPictures) {
        this.originalPictures = originalPictures;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
