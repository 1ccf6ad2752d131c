/*
 * Supplies the inherited URL builder with this module's fixed segments: ApiConstants.mobileApi as
 * the sub-server, and "api" and "staff" as the year and semester values. getSchoolUrl builds a
 * school-server URL for a given endpoint suffix.
 */
package com.pelnevel.android.lyyd.base.urlconfig;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class ServerConfig extends ServerUrlBuilder {

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "staff";
    }

    public String getSchoolUrl(String suffix) {
        return super.buildUrl(ServerType.SCHOOL, suffix);
    }

}
