/*
 * Provides the "api" and "achievement" segments and the mobile API sub-server to the
 * ServerUrlBuilder base class. buildSchoolUrl passes a relative path to the base builder with the
 * school server type.
 */
package com.pelnevel.android.lyyd.reimburse;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class AchievementApi extends ServerUrlBuilder {
    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "achievement";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    public String buildSchoolUrl(String url) {
        return super.buildUrl(ServerType.SCHOOL, url);
    }
}
