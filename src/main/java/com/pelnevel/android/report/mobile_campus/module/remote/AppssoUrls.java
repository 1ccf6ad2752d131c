/*
 * Supplies the segments that ServerUrlBuilder joins into URLs for the appsso endpoints: the
 * mobileApi son server, "open" as the year segment and "appsso" as the semester segment.
 */
package com.pelnevel.android.report.mobile_campus.module.remote;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class AppssoUrls extends ServerUrlBuilder {

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    /**
     * Always builds against ServerType.SCHOOL. ReportService calls it with "singleYbg", so the
     * whole URL depends on these overrides and the school server.
     */
    public String getUrl(String path) {
        return super.buildUrl(ServerType.SCHOOL, path);
    }

    @Override
    public String getYear() {
        return "open";
    }

    @Override
    public String getSemester() {
        return "appsso";
    }
}
