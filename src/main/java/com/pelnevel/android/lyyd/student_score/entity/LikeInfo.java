/*
 * Holds the reply of the like action: the like count, the like status and the target user's id,
 * all kept as strings.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 对应于点赞接口返回的数据的实体对象
 */
public class LikeInfo implements INotProguard {
    // 点赞人数
    private String LIKENUM;
    // 点赞状态，false：取消点赞，true：点赞
    private String STATUS;
    // 目标同学的用户ID
    private String TARGETUSERID;

    public String getLIKENUM() {
        return LIKENUM;
    }

    /**
     * STATUS is kept as the text "true" or "false", not as a boolean, so reading it needs a string
     * comparison.
     */
    public String getSTATUS() {
        return STATUS;
    }

    public String getTARGETUSERID() {
        return TARGETUSERID;
    }

    public void setLIKENUM(String LIKENUM) {
        this.LIKENUM = LIKENUM;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setTARGETUSERID(String TARGETUSERID) {
        this.TARGETUSERID = TARGETUSERID;
    }
}
