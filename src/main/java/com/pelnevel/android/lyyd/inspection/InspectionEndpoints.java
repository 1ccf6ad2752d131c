/*
 * Supplies school-server URLs for dormitory inspection: buildSchoolUrl passes a path to
 * ServerUrlBuilder.buildUrl with the SCHOOL type, while the overrides return the fixed values
 * mobileApi, "dormitoryCheck" and "api".
 */
package com.pelnevel.android.lyyd.inspection;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * 校本服务器地址构造类
 */
public class InspectionEndpoints extends ServerUrlBuilder {

    public String buildSchoolUrl(String url) {
        return super.buildUrl(ServerType.SCHOOL, url);
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    @Override
    public String getSemester() {
        return "dormitoryCheck";
    }

    @Override
    public String getYear() {
        return "api";
    }
}
