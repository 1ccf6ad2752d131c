package com.pelnevel.android.lyyd.social.friendship.remote;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.social.friendship.entity.RelationObj;

/**
 * Network calls for following, unfollowing and note names; results arrive asynchronously through
 * the handler, never as return values.
 */
public interface FriendshipRemote {
    /**
     * 获取关注关系
     *
     * @param currentUser
     * @param targetUserId
     * @param targetUserType
     * @param targetSchoolId
     * @param handler
     */
    void getRelationship(UserInfo currentUser, String targetUserId, String targetUserType, String targetSchoolId,
                         ObjectResponseHandler<RelationObj> handler);

    /**
     * 添加好友
     *
     * @param currentUser
     * @param targetUserId
     * @param targetUserType
     * @param targetSchoolId
     * @param noteName
     * @param handler
     */
    void addFriend(UserInfo currentUser, String targetUserId, String targetUserType, String targetSchoolId,
                   String noteName, ObjectResponseHandler<String> handler);

    /**
     * 我的粉丝
     *
     * @param pageNum
     * @param handler
     */
    void getMyFans(int pageNum,
                   ObjectResponseHandler<String> handler);

    /**
     * 删除关注
     *
     * @param userInfo
     * @param targetUserId
     * @param targetUserType
     * @param targetSchoolId
     * @param objectResponseHandler
     */
    void deleteFriend(UserInfo userInfo, String targetUserId, String targetUserType, String targetSchoolId,
                      ObjectResponseHandler<String> objectResponseHandler);

    /**
     * 修改备注名
     * @param userInfo
     * @param targetUserId
     * @param targetUserType
     * @param targetSchoolId
     * @param noteName
     * @param objectResponseHandler
     */
    void updateNoteName(UserInfo userInfo, String targetUserId, String targetUserType, String targetSchoolId,
                        String noteName, ObjectResponseHandler<String> objectResponseHandler);

    /**
     * 我的关注
     * @param pageNum
     * @param handler
     */
    void getMyFollows(int pageNum, ObjectResponseHandler<String> handler);
}
