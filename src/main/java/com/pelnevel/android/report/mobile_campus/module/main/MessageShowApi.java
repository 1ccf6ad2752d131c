/*
 * Supplies the overrides the inherited ServerUrlBuilder needs, returning ApiConstants.mobileApi
 * from getSonServer, "api" from getYear and "messageShow" from getSemester. It adds getSchoolUrl,
 * which hands a service path unchanged to buildUrl with the SCHOOL server type and returns that
 * result.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class MessageShowApi extends ServerUrlBuilder {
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
        return "messageShow";
    }
}
