/*
 * Supplies the ServerUrlBuilder pieces for statistics calls. The server part comes from
 * ApiConstants.mobileApi, and the year and semester pieces are the fixed path words api and
 * statistics.
 */
package com.pelnevel.android.lyyd.base.statistics;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class StatisticsUrlConstants extends ServerUrlBuilder {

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
        return "statistics";
    }
}
