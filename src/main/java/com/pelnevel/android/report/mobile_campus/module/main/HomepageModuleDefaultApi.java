/*
 * Matches HomepageModuleApi value for value: getSonServer returns ApiConstants.mobileApi, getYear
 * returns "api" and getSemester returns "homepageModule". getSchoolUrl hands a service path
 * unchanged to the inherited buildUrl under the SCHOOL server type and returns whatever that
 * builds.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class HomepageModuleDefaultApi extends ServerUrlBuilder {
    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    public String getSchoolUrl(String servicePath) {
        return super.buildUrl(ServerType.SCHOOL, servicePath);
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "homepageModule";
    }
}
