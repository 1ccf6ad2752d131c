/*
 * Holds the relative endpoint paths for the report and breakfast-ranking requests. It also
 * supplies the parts that ServerUrlBuilder combines into full addresses: the sub-server from
 * ApiConstants.mobileApi, the fixed string "api" where a year is asked for, and null for the
 * semester.
 */
package com.pelnevel.android.lyyd.student_report;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * 其他API服务配置类
 */
public final class RankApiConfig extends ServerUrlBuilder {
    public static String gradeReportUrl = "rank/gradeReport";

    //图书报告
    public static String libraryReportUrl = "rank/libraryReport";
    public static String gradeReportIndexUrl = "gradeReport/index";
    //一卡通
    public static String onecardReportUrl = "rank/onecardReport";

    public static String classRankUrl = "rank/breakfast/getClassRank";///早餐班级排行获取

    public static String personalRankUrl = "rank/breakfast/getPersonal";///早餐个人排行获取

    public static String totalRankUrl = "rank/breakfast/getTotalRank";///早餐排行总况获取
    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }
    /**
     * Builds the base address of the SCHOOL server type for the given xxdm by delegating to the
     * inherited buildUrl.
     */
    public String getSchoolUrl(String xxdm) {
        return super.buildUrl(ServerType.SCHOOL, xxdm);
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return null;
    }

}
