/*
 * Feeds fixed path parts and the mobile API sub-server name into the inherited ServerUrlBuilder.
 * getSchoolUrl builds a URL on the school server for a relative uri. getYear and getSemester
 * return constant strings here, not dates.
 */
package com.pelnevel.android.lyyd.base;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class ApiServerConfig extends ServerUrlBuilder {

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "staff";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    public String getSchoolUrl(String uri) {
        return super.buildUrl(ServerType.SCHOOL, uri);
    }
}
