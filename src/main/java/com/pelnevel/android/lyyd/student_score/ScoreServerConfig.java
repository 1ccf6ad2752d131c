/*
 * Supplies the fixed "api", "grade" and mobile API values that the base ServerUrlBuilder reads
 * when it builds score module addresses. getSchoolUrl delegates to buildUrl with the SCHOOL server
 * type.
 */
package com.pelnevel.android.lyyd.student_score;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * 成绩模块接口地址配置
 */
public class ScoreServerConfig extends ServerUrlBuilder {

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "grade";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    public String getSchoolUrl(String subUrl) {
        return super.buildUrl(ServerType.SCHOOL, subUrl);
    }
}
