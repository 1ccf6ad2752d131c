/*
 * Sends password and user-info requests to the user API, building each address from UserUrls. Data
 * goes out as JSON bodies of authenticated POSTs. The change-URL lookup is the exception: an
 * authenticated GET with no parameters.
 */
package com.pelnevel.android.report.mobile_campus.module.net.user.password;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.net.user.UserUrls;
import com.pelnevel.android.report.mobile_campus.module.my.getuserinfo.entity.MobileCampusUserInfo;

import java.util.HashMap;
import java.util.Map;

public class PasswordApi extends BaseNetRequest {
    // 修改密码
    public <T> void changePassword(String password, String passwordNew, String passwordNewAgain, ObjectResponseHandler<T> handler) {
        Map<String, Object> params = new HashMap<>();
        // All three values are sent as given; this method does not check whether the new password
        // and its repeat match.
        params.put("passw", password);
        params.put("passwNew", passwordNew);
        params.put("passwNewAgain", passwordNewAgain);
        executeObjectRequest(HttpRequests.postContentAuthRequest(UserUrls.baseUrl + "changePasswByOldPassw",
                JsonUtils.object2JsonString(params)), handler);
    }

    // 获取修改密码访问的url
    public <T> void getChangePasswordUrl(ObjectResponseHandler<T> handler) {
        executeObjectRequest(HttpRequests.getAuthRequest(UserUrls.baseUrl + "getChangePasswUrlFromSchool"), handler);
    }

    /**
     * Unlike the other two methods, the handler type is fixed to MobileCampusUserInfo, and the
     * address is the full userInfoUrl rather than baseUrl plus an endpoint name.
     */
    public void getTargetUserInfo(String targetSchoolId, String targetUserId, String targetUserType, String type, ObjectResponseHandler<MobileCampusUserInfo> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("targetSchoolId", targetSchoolId);
        params.put("targetUserId", targetUserId);
        params.put("targetUserType", targetUserType);
        params.put("type", type);
        executeObjectRequest(HttpRequests.postContentAuthRequest(UserUrls.userInfoUrl, JsonUtils.object2JsonString(params)), handler);
    }
}
