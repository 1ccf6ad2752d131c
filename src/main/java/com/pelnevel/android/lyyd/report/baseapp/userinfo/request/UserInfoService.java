/*
 * Declares the asynchronous lookup of a target user's info by school, user id, user type and
 * request type, with the result delivered to the handler.
 */
package com.pelnevel.android.lyyd.report.baseapp.userinfo.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;

public interface UserInfoService {
    void getUserInfo(String targetSchoolId, String targetUserId, String targetUserType, String type, ObjectResponseHandler<UserInfo> handler);
}
