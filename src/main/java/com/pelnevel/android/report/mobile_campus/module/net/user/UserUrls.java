/*
 * Holds the user API base address and the user-info endpoint built on it.
 */
package com.pelnevel.android.report.mobile_campus.module.net.user;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class UserUrls {
    /**
     * Computed once when the class is first initialised, so a later change to the server URL does
     * not reach these constants.
     */
    public static final String baseUrl = ServerUrls.getLianyiServerUrl() + "/" + ApiConstants.mobileApi + "/api/user/";
    public static final String userInfoUrl = baseUrl+"getUserInfo";
}
