/*
 * Fills the ServerUrlBuilder hooks with fixed parts for this module: "api" as the year part,
 * "library" as the semester part and ApiConstants.mobileApi as the sub-server, while URL assembly
 * is left to the parent.
 */
package com.pelnevel.android.report.mobile_campus.reading;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * 图书馆接口地址配置
 */

public class ReadingServerConfig extends ServerUrlBuilder {
    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "library";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    @Override
    public String buildUrl(ServerType serverType, String method_name) {
        // Adds nothing of its own; the parent builds the URL.
        return super.buildUrl(serverType, method_name);
    }
}
