/*
 * Supplies ServerUrlBuilder segments for the scan endpoints: the mobileApi son server, "api" as
 * year and "scan" as semester.
 */
package com.pelnevel.android.report.mobile_campus.module.remote;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class ScanUrls extends ServerUrlBuilder {

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    /**
     * Always targets ServerType.SCHOOL, so ScanService cannot reach another server type through
     * this method.
     */
    public String getUrl(String path) {
        return super.buildUrl(ServerType.SCHOOL, path);
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "scan";
    }
}
