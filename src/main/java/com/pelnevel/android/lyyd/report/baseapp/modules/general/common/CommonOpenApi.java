/*
 * Builds URLs for common open endpoints. The static helpers join ServerUrls base addresses with
 * fixed paths and do not use the instance overrides. Those overrides give the inherited builder
 * "open", "common" and the mobile API son server.
 */
package com.pelnevel.android.lyyd.report.baseapp.modules.general.common;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class CommonOpenApi extends ServerUrlBuilder{

    public CommonOpenApi() {
    }

    /**
     * 构建请求Url
     * @param module 模块
     * @param submodule 子模块
     * @param path 路径
     * @return 请求url
     */
    public static String buildCommonUrl(String module, String submodule, String path) {
        StringBuilder builder = new StringBuilder();
        // No slashes are trimmed or checked. For example, module "user", submodule "info" and path
        // "get" give base + "/mobileapi/open/common/user/info/get", and a null part is appended as
        // the text "null".
        builder.append(ServerUrls.getLianyiServerUrl()).append("/mobileapi/open/common");
        builder.append("/").append(module).append("/");
        builder.append(submodule).append("/").append(path);
        // Logs the finished URL at debug level before returning it.
        LogUtil.d(CommonOpenApi.class, builder.toString());
        return builder.toString();
    }

    public static String uploadPictureUrl() {
        StringBuilder builder = new StringBuilder();
        // Uses the school server base, not the server base that buildCommonUrl uses.
        builder.append(ServerUrls.getSchoolServerUrl()).append("/mobileapi_ydxy/api/common/upLoadPicture");
        return builder.toString();
    }

    @Override
    public String getYear() {
        return "open";
    }

    @Override
    public String getSemester() {
        return "common";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }
}
