/*
 * Builds school-server URLs under the mobile API service name. It gives the base builder the fixed
 * values "api" for the year and "app" for the semester.
 */
package com.pelnevel.android.report.mobile_campus.module.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class ApiAppServer extends ServerUrlBuilder {
    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    /**
     * Delegates to the base buildUrl with ServerType.SCHOOL, so the result always targets the
     * school server.
     */
    public String buildSchoolUrl(String uri) {
        return super.buildUrl(ServerType.SCHOOL, uri);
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
