/*
 * Builds the school-server URL for fetching the most recent term. getTermUrl passes a relative
 * path such as recentTermPath to the inherited buildUrl, and the getters return "api",
 * ApiConstants.mobileApi and a null semester.
 */
package com.pelnevel.android.lyyd.student_report.term;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class TermInfoApi extends ServerUrlBuilder{

    public static String recentTermPath = "gradeReport/getRecentTermInfo";

    @Override
    public String getSemester() {
        return null;
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi ;
    }

    public String getTermUrl(String urlPath) {
        return super.buildUrl(ServerType.SCHOOL,urlPath);
    }
}
