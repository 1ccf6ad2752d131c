/*
 * Provides the "api" and "newProject" segments and the mobile API sub-server to ServerUrlBuilder,
 * and builds school-server URLs from relative paths. The static strings are path pieces and status
 * values that callers append when forming request paths.
 */
package com.pelnevel.android.lyyd.reimburse;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class NewProjectApi extends ServerUrlBuilder {
    /**
     * These are public, non-final statics, so any code can reassign them, and every later URL
     * built from them changes.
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
        return "newProject";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    public String buildSchoolUrl(String url) {
        return super.buildUrl(ServerType.SCHOOL, url);
    }
}
