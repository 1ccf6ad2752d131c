/*
 * Builds the endpoint addresses for the verification-code calls by joining the school server URL,
 * the mobile API segment and either an open or an authenticated common path. All values are static
 * finals, so they are computed once when the class first loads, and a server URL changed
 * afterwards is not picked up.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.url;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

/**
 * 通用模块api路径
 *
 */

public class CommonApiUrls {

    /**
     * 开放通用基础接口请求地址
     */
    public static final String openCommonBaseUrl = ServerUrls.getSchoolServerUrl() + "/" + ApiConstants.mobileApi + "/open/common/";

    /**
     * 基础接口请求地址
     */
    public static final String commonBaseUrl = ServerUrls.getSchoolServerUrl() + "/" + ApiConstants.mobileApi + "/api/common/";


    /**
     * 获取验证码
     */
    public static final String openGetVercodeUrl = openCommonBaseUrl + "getVercode";

    /**
     * 校验验证码
     */
    public static final String openVerifyVercodeUrl = openCommonBaseUrl + "verifyVercode";

    /**
     * Authenticated counterpart of the open path; VercodeServiceImpl posts every request to these
     * URLs.
     */
    public static final String getVercodeUrl = commonBaseUrl + "getVercode";

    public static final String verifyVercodeUrl = commonBaseUrl + "verifyVercode";

    public static final String verifyAndSyncUrl = commonBaseUrl + "verifyAndSync";
}
