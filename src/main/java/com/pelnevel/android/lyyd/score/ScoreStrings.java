/*
 * Supplies fixed path segments for the score module's server URLs by overriding three
 * ServerUrlBuilder hooks, and builds a school-server URL through the inherited buildUrl.
 */
package com.pelnevel.android.lyyd.score;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * 成绩模块接口路径设置
 */
public class ScoreStrings extends ServerUrlBuilder {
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
        return "avgCheck";
    }

    /**
     * Passes the alias unchanged along with ServerType.SCHOOL; how the overridden segments join
     * into the final URL is decided inside buildUrl.
     */
    public String getSchoolUrl(String schoolAlias) {
        return super.buildUrl(ServerType.SCHOOL, schoolAlias);
    }

}
