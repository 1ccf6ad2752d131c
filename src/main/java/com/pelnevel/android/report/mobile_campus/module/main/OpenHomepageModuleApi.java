/*
 * Supplies the overrides the inherited ServerUrlBuilder needs, returning ApiConstants.mobileApi
 * from getSonServer, "open" from getYear and "homepageModule" from getSemester. It adds
 * getSchoolUrl, which hands a service path unchanged to buildUrl with the SCHOOL server type and
 * returns that result.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class OpenHomepageModuleApi extends ServerUrlBuilder {
    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    public String getSchoolUrl(String servicePath) {
        return super.buildUrl(ServerType.SCHOOL, servicePath);
    }

    @Override
    public String getYear() {
        return "open";
    }

    @Override
    public String getSemester() {
        return "homepageModule";
    }
}
