/*
 * Supplies the URLs for the selector endpoints. getUrl passes ServerType.SCHOOL and a sub-path to
 * the inherited buildUrl, and the overrides give the builder ApiConstants.mobileApi, "api" and
 * "select" as its fixed parts.
 */
package com.pelnevel.android.lyyd.oa.config;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * 选择器接口地址配置
 */
public class SelectServerConfig extends ServerUrlBuilder {
    public String getUrl(String subPath){
        return super.buildUrl(ServerType.SCHOOL,subPath);
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        // This is the only value that differs from DocNumServerConfig, so it alone separates the
        // two URL sets.
        return "select";
    }
}
