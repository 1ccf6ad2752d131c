/*
 * Builds the single-sign-on endpoint addresses from the school server URL and the mobile API path,
 * with login and auth under an open prefix and the signature endpoint under an api prefix.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.impl.common;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

/**
 * SSO 相关 地址
 */
public class SsoUrls {

    /**
     * These static finals are computed once, when the class loads, so a later change to the school
     * server URL does not reach them.
     */
    public static final String baseUrl = ServerUrls.getSchoolServerUrl() + "/" + ApiConstants.mobileApi + "/open/appsso/";
    /** 模拟的登陆页面地址*/
    public static final String loginUrl = baseUrl + "login";
    /** 登陆认证 */
    public static final String authUrl = baseUrl +"auth";

    public static final String apiUrl = ServerUrls.getSchoolServerUrl() + "/" + ApiConstants.mobileApi + "/api/appsso/";
    /** 模拟的登陆页面地址签名*/
    public static final String signatureUrl = apiUrl + "getSignature";
}
