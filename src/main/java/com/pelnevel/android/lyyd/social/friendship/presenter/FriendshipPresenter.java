/*
 * Runs the single-user relationship actions (follow, unfollow, query, rename) through
 * FriendshipRemote and reports each outcome to a FriendshipListener. The UserInfo passed in is
 * changed in place on success. addFriend and deleteFriend move its FriendshipStatus one step, and
 * deleteFriend and updateNoteName also rewrite its note name, before that same object is handed
 * back. Every failure calls the matching listener method with a null result and leaves the
 * UserInfo untouched.
 */
package com.pelnevel.android.lyyd.social.friendship.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.social.friendship.FriendshipListener;
import com.pelnevel.android.lyyd.social.friendship.entity.RelationObj;
import com.pelnevel.android.lyyd.social.friendship.remote.FriendshipRemote;
import com.pelnevel.android.lyyd.social.friendship.remote.FriendshipRemoteImpl;

public class FriendshipPresenter {
    private FriendshipListener view;
    private FriendshipRemote remote;

    public FriendshipPresenter(FriendshipListener view) {
        this.view = view;
        remote = new FriendshipRemoteImpl();
    }

    /**
     * 添加好友
     *
     * @param currentUser
     * @param targetUserId
     * @param targetUserType
     * @param targetSchoolId
     * @param noteName
     */
    public void addFriend(final UserInfo currentUser, String targetUserId, String targetUserType, String targetSchoolId,
                          String noteName) {
        // Only the target fields and noteName go into the request. currentUser is read and updated
        // in the callbacks.
        remote.addFriend(currentUser, targetUserId, targetUserType, targetSchoolId, noteName,
                new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onError(String url, String error, String msg, Object tag) {
                        // A null result signals failure, and the friendship status stays as it
                        // was.
                        view.setAddFriend(currentUser, null);
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }

                    @Override
                    public void onSuccess(String url, String error, String msg, String obj, Object tag) {
                        // getFriendshipStatus() must not be null here, because switching on a null
                        // enum throws. Following adds one side: BOTH_NOT_FOLLOW becomes FOLLOWING
                        // and FOLLOWED becomes BOTH_FOLLOWING. Any other status, such as
                        // FOLLOWING, is kept.
                        switch (currentUser.getFriendshipStatus()) {
                            case BOTH_NOT_FOLLOW:
                                currentUser.setFriendshipStatus(UserInfo.FriendshipStatus.FOLLOWING);
                                break;
                            case FOLLOWED:
                                currentUser.setFriendshipStatus(UserInfo.FriendshipStatus.BOTH_FOLLOWING);
                                break;
                        }
                        // The listener receives the updated object together with the raw response
                        // string.
                        view.setAddFriend(currentUser, obj);
                    }
                });
    }

    /**
     * 删除关注
     *
     * @param currentUser
     * @param targetUserId
     * @param targetUserType
     * @param targetSchoolId
     */
    public void deleteFriend(final UserInfo currentUser, String targetUserId, String targetUserType, String targetSchoolId) {
        remote.deleteFriend(currentUser, targetUserId, targetUserType, targetSchoolId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onError(String url, String error, String msg, Object tag) {
                view.setDeleteFriend(currentUser, null);
            }

            @Override
            public void onComplete(Object tag) {

            }

            @Override
            public void onSuccess(String url, String error, String msg, String obj, Object tag) {
                // Reverse of addFriend: BOTH_FOLLOWING drops to FOLLOWED and FOLLOWING to
                // BOTH_NOT_FOLLOW, while other values are kept. The same non-null precondition
                // applies.
                switch (currentUser.getFriendshipStatus()) {
                    case BOTH_FOLLOWING:
                        currentUser.setFriendshipStatus(UserInfo.FriendshipStatus.FOLLOWED);
                        break;
                    case FOLLOWING:
                        currentUser.setFriendshipStatus(UserInfo.FriendshipStatus.BOTH_NOT_FOLLOW);
                        break;
                }
                // The note name is cleared on unfollow, so the returned UserInfo no longer carries
                // it.
                currentUser.setNoteName("");
                view.setDeleteFriend(currentUser, obj);
            }
        });
    }

    /**
     * 获取关注关系
     *
     * @param currentUser
     * @param targetUserId
     * @param targetUserType
     * @param targetSchoolId
     */
    public void getRelationship(final UserInfo currentUser, String targetUserId, String targetUserType, String targetSchoolId) {
        // This is the only call typed to RelationObj. The parsed object goes to the listener as
        // is, and currentUser is not changed.
        remote.getRelationship(currentUser, targetUserId, targetUserType, targetSchoolId, new ObjectResponseHandler<RelationObj>(RelationObj.class) {
            @Override
            public void onError(String url, String error, String msg, Object tag) {
                view.setRelationship(currentUser, null);
            }

            @Override
            public void onComplete(Object tag) {

            }

            @Override
            public void onSuccess(String url, String error, String msg, RelationObj obj, Object tag) {
                view.setRelationship(currentUser, obj);
            }
        });
    }

    /**
     * 修改备注名
     *
     * @param currentUser
     * @param targetUserId
     * @param targetUserType
     * @param targetSchoolId
     * @param noteName
     */
    public void updateNoteName(final UserInfo currentUser, String targetUserId, String targetUserType, String targetSchoolId,
                               final String noteName) {
        remote.updateNoteName(currentUser, targetUserId, targetUserType, targetSchoolId, noteName, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onError(String url, String error, String msg, Object tag) {
                view.setUpdateNoteName(currentUser, null);
            }

            @Override
            public void onComplete(Object tag) {

            }

            @Override
            public void onSuccess(String url, String error, String msg, String obj, Object tag) {
                // The local copy takes the new name only after the server accepted it. On error
                // currentUser keeps the old name.
                currentUser.setNoteName(noteName);
                view.setUpdateNoteName(currentUser, obj);
            }
        });
    }
}
