/*
 * A plain data holder for the extra fields attached to a push message, such as the circle, the
 * acting user, content, a like time, a picture and a free-form map of extra parameters. Its fields
 * have no defaults and no checks, so any field that was never set reads back as null. Every getter
 * returns the stored reference as is, and every setter stores its argument without copying or
 * validating it.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.Map;

public class MessageExt implements INotProguard {

    private String circle_type;
    private String circleId;
    private String type;
    private String userId;
    private String userType;
    private String userName;
    private String pl_content;

    //点赞的时间
    private String likeTime;
    private String picture;
    /**
     * Holds any further string key-value pairs that have no dedicated field; it may be null when
     * none were supplied.
     */
    private Map<String,String> ext_params;

    public String getCircle_type() {
        return circle_type;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }

    public String getPl_content() {
        return pl_content;
    }

    public String getLikeTime() {
        return likeTime;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * This returns the stored map itself, so changes made by the caller are seen by this object.
     */
    public Map<String, String> getExt_params() {
        return ext_params;
    }



    public void setCircle_type(String circle_type) {
        this.circle_type = circle_type;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPl_content(String pl_content) {
        this.pl_content = pl_content;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * The map is kept by reference, not copied, so later edits made through the caller's map also
     * show up here.
     */
    public void setExt_params(Map<String, String> ext_params) {
        this.ext_params = ext_params;
    }
}
