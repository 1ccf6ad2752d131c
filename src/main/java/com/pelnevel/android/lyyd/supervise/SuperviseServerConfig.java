/*
 * Supplies fixed values for the three path hooks that ServerUrlBuilder lets subclasses override,
 * and adds getSchoolUrl to build an address on the school server type.
 */
package com.pelnevel.android.lyyd.supervise;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * Description 督导服务器请求api
 */

public class SuperviseServerConfig extends ServerUrlBuilder {

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    @Override
    public String getSemester() {
        return "superviseListen";
    }

    /**
     * Passes the given path to the inherited buildUrl with ServerType.SCHOOL; how the overridden
     * values are joined is decided by the base class.
     */
    public String getSchoolUrl(String str) {
        return super.buildUrl(ServerType.SCHOOL, str);
    }
}
