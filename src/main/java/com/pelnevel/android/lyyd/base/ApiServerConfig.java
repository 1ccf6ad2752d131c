package com.pelnevel.android.lyyd.base;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * Supplies the name segments the base builder uses to form API URLs.
 */
public class ApiServerConfig extends ServerUrlBuilder {

    @Override
    public String getApiName() {
        return "api";
    }

    @Override
    public String getStaffName() {
        return "staff";
    }

    @Override
    public String getMobileApi() {
        return ApiConstants.mobileApi;
    }

    /**
     * Builds a URL for the given uri on the SCHOOL server type.
     */
    public String getSchoolUrl(String uri) {
        return super.buildUrl(ServerType.SCHOOL, uri);
    }
}
