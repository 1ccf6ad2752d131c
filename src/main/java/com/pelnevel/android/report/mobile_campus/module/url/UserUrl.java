/*
 * Hands ServerUrlBuilder "api" from getYear, "user" from getSemester and ApiConstants.mobileApi
 * from getSonServer.
 */
package com.pelnevel.android.report.mobile_campus.module.url;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class UserUrl extends ServerUrlBuilder {
    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "user";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    /**
     * Calls the inherited buildUrl with ServerType.SCHOOL; moduleUrl is the only input the caller
     * controls.
     */
    public String getSchoolUrl(String moduleUrl){
        return super.buildUrl(ServerType.SCHOOL,moduleUrl);
    }
}
