/*
 * Builds the user-info endpoint once, at class load, from the school server URL and the mobile API
 * segment.
 */
package com.pelnevel.android.lyyd.report.baseapp.userinfo.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class UserApiUrls {
    public static final String userApiBaseUrl = ServerUrls.getSchoolServerUrl() + "/" + ApiConstants.mobileApi + "/api/user/";
    /**
     * UserInfoRequest may rewrite this URL through its UrlResolver before posting.
     */
    public static final String userInfoUrl = userApiBaseUrl + "getUserInfo";
}
