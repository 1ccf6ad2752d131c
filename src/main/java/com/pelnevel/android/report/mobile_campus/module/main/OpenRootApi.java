/*
 * Supplies the overrides the inherited ServerUrlBuilder needs: getSonServer returns
 * ApiConstants.mobileApi, getYear returns "open" and getSemester returns an empty string. It adds
 * getSchoolUrl, which hands a service path unchanged to buildUrl with the SCHOOL server type.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class OpenRootApi extends ServerUrlBuilder {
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
        return "";
    }
}
