/*
 * Supplies the fixed settings and relative endpoint paths for the breakfast praise requests, and
 * turns a relative path into a full school-server URL through the inherited buildUrl.
 */
package com.pelnevel.android.lyyd.student_report.breakfast;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class BreakfastUrls extends ServerUrlBuilder {
    /**
     * 接口服务前缀
     */
    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    /**
     * 接口版本号
     */
    @Override
    public String getYear() {
        return "api";
    }

    /**
     * 接口的token
     */
    @Override
    public String getSemester() {
        return null;
    }

    /**
     * 获取完整的校园信息网接口
     *
     * @param path 去除指定前缀的部分path
     */
    public String getSchoolUrl(String path) {
        // Always targets ServerType.SCHOOL, so the path given must be relative to that server,
        // such as praisePath below.
        return super.buildUrl(ServerType.SCHOOL, path);
    }


    /**
     * Used by BreakfastNetApi; praise and cancel differ only in the last segment.
     */
    public static String praisePath = "rank/breakfast/praise";
    public static String cancelPraisePath = "rank/breakfast/cancelPraise";


}
