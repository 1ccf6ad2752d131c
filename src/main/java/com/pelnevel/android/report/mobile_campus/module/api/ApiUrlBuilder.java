/*
 * Has the same fixed values as ApiAppServer. It adds buildApiUrl, which builds a URL directly from
 * the school server address, the service name, the year and two segments from the caller.
 */
package com.pelnevel.android.report.mobile_campus.module.api;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class ApiUrlBuilder extends ServerUrlBuilder {
    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    public String buildSchoolUrl(String path) {
        return super.buildUrl(ServerType.SCHOOL, path);
    }

    /**
     * Joins the server URL, getSonServer(), getYear(), moduleName and serviceName with '/',
     * skipping any that is empty. For example, moduleName "news" with an empty serviceName gives
     * <school url>/<mobileApi>/api/news. getSemester() is not used here.
     */
    public String buildApiUrl(String moduleName, String serviceName) {
        // The type is fixed, so the SCHOOL branch is taken and the base address comes from
        // ServerUrls.getSchoolServerUrl().
        ServerType type = ServerType.SCHOOL;
        StringBuilder sb = new StringBuilder();
        switch (type) {
            case LIANYI:
                sb.append(ServerUrls.getLianyiServerUrl());
                break;
            case SCHOOL:
                sb.append(ServerUrls.getSchoolServerUrl());
                break;
            default:
                return "";
        }

        if(!TextUtils.isEmpty(getSonServer())){
            sb.append('/').append(getSonServer());
        }

        if (!TextUtils.isEmpty(getYear())) {
            sb.append('/').append(getYear());
        }
        if (!TextUtils.isEmpty(moduleName)) {
            sb.append('/').append(moduleName);
        }
        if (!TextUtils.isEmpty(serviceName)) {
            sb.append('/').append(serviceName);
        }

        return sb.toString();
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "app";
    }
}
