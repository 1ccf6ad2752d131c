/*
 * Supplies the fixed values that ServerUrlBuilder asks its subclasses for, and turns a path into a
 * URL of the SCHOOL server type through the inherited buildUrl.
 */
package com.pelnevel.android.report.mobile_campus.module.server;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class ServerConfig extends ServerUrlBuilder {

    /**
     * 获取应用标识 yiban
     */
    @Override
    public String getSemester() {
        return "yiban";
    }

    /**
     * 获取api
     */
    @Override
    public String getYear() {
        return "api";
    }

    /**
     * 移动校园host
     */
    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    /**
     * NewsApi builds every endpoint URL through this; the path is handed to buildUrl unchanged, so
     * its exact case reaches the server.
     */
    public String getSchoolUrl(String path) {
        return super.buildUrl(ServerType.SCHOOL, path);
    }
}
