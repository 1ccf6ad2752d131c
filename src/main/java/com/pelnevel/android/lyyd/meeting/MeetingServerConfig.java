/*
 * Supplies the meeting service's settings to ServerUrlBuilder. Its overrides return the fixed
 * parts "api", "meeting" and ApiConstants.mobileApi for the base class to read, and getSchoolUrl
 * asks the base class's buildUrl for a school-server URL for a given function name.
 */
package com.pelnevel.android.lyyd.meeting;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class MeetingServerConfig extends ServerUrlBuilder {

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "meeting";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    public String getSchoolUrl(String function) {
        return super.buildUrl(ServerType.SCHOOL, function);
    }
}
