/*
 * Supplies the pieces ServerUrlBuilder uses for phone binding: "api" from getYear, "bindPhone"
 * from getSemester and ApiConstants.mobileApi from getSonServer.
 */
package com.pelnevel.android.report.mobile_campus.module.url;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class BindPhoneLegacyUrl extends ServerUrlBuilder {
    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "bindPhone";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    /**
     * Passes ServerType.SCHOOL and the caller's moduleUrl to buildUrl; the server type cannot be
     * chosen here.
     */
    public String getSchoolUrl(String moduleUrl){
        return super.buildUrl(ServerType.SCHOOL,moduleUrl);
    }
}
