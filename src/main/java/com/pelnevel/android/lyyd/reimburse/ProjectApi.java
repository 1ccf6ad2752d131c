/*
 * Provides the "api" and "project" segments and the mobile API sub-server to ServerUrlBuilder, and
 * builds school-server URLs through buildSchoolUrl. Callers combine the public path and status
 * strings into the relative path they pass in.
 */
package com.pelnevel.android.lyyd.reimburse;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class ProjectApi extends ServerUrlBuilder {
    /**
     * These are non-final statics, so a reassignment anywhere affects every later use.
     */
    public static String reimbursementPath = "reimbursement";
    public static String unreimbursedStatus = "unreimbursed";
    public static String reimbursedStatus = "reimbursed";
    public static String detailPath = "detail";

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "project";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    public String buildSchoolUrl(String url) {
        return super.buildUrl(ServerType.SCHOOL, url);
    }
}
