/*
 * Holds the endpoint URLs for fetching the JS bridge domain list, built from the school server URL
 * and the mobile API path.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

/**
 * 获取js桥接ip地址 服务器地址链接
 */
public class ApiUrls {
    /**
     * Computed once, when the class first initialises.
     */
    public static final String baseUrl = ServerUrls.getSchoolServerUrl() + "/" + ApiConstants.mobileApi + "/open/common/";
    public static final String jsDomainUrl = baseUrl + "getJsDomain";
}
