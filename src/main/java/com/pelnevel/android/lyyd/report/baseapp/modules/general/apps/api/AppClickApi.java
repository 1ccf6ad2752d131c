/*
 * Supplies the values an inherited URL builder asks for when forming app-click endpoints: "api"
 * from getYear, null from getSemester and the mobile API son server from getSonServer. The two
 * public path constants are meant to be passed to getSchoolUrl.
 */
package com.pelnevel.android.lyyd.report.baseapp.modules.general.apps.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class AppClickApi extends ServerUrlBuilder {
    //"lapp/springboard"
    public static String springboardPath="lapp/springboard";
    //"app/sendAppClickInfo"
    public static String sendAppClickInfoPath = "app/sendAppClickInfo";

    public AppClickApi() {
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return null;
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    /**
     * Passes the path to the inherited buildUrl with the school server type, so how the overrides
     * above enter the URL is decided by the superclass.
     */
    public String getSchoolUrl(String path) {
        return super.buildUrl(ServerType.SCHOOL, path);
    }
}
