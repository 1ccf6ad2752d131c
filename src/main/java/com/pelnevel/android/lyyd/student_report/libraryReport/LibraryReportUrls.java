/*
 * Supplies the fixed settings and relative endpoint paths for the library reading report, and
 * turns a relative path into a full school-server URL through the inherited buildUrl.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * description 阅读排行urls
 */

public final class LibraryReportUrls extends ServerUrlBuilder {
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
        // Always targets ServerType.SCHOOL, so each path field below is relative to that server.
        return super.buildUrl(ServerType.SCHOOL, path);
    }

    /**
     * The only path here outside the rank prefix; LibraryReportNetApi sends it as an authenticated
     * GET with no body.
     */
    public static String termInfoPath = "schedule/termInfo";
    public static String praisePath = "rank/libraryReport/praise";
    public static String cancelPraisePath = "rank/libraryReport/cancelPraise";

}
