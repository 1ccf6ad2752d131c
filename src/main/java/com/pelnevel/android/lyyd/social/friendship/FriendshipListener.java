/*
 * Callbacks for the outcome of relationship, follow, unfollow and note-name requests, each paired
 * with the UserInfo concerned; FriendshipUserListAdapter treats a null string argument as failure.
 */
package com.pelnevel.android.lyyd.social.friendship;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.social.friendship.entity.RelationObj;

public interface FriendshipListener {
    void setRelationship(UserInfo info, RelationObj o);

    void setAddFriend(UserInfo info,String add);

    void setDeleteFriend(UserInfo info,String add);

    void setUpdateNoteName(UserInfo info, String isName);
}
