/*
 * Holds the relative paths of the schedule endpoints and the values an inherited URL builder asks
 * for: "api" for year, "schedule" for semester and the mobile API son server. ScheduleRequestsImpl
 * pairs each path constant with getSchoolUrl to get a request URL. Unlike AppClickApi, the
 * semester value here is not null.
 */
package com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class ScheduleApi extends ServerUrlBuilder {
    //"termParams"
    public static String termParamsPath = "termParams";
    //"courseSections"
    public static String courseSectionsPath = "courseSections";
    //"checkUpdate"
    public static String checkUpdatePath = "checkUpdate";
    //"scheduleOfTerm"
    public static String scheduleOfTermPath = "scheduleOfTerm";
    //"getClassList"
    public static String classListPath = "getClassList";
    //"getScheduleList"
    public static String scheduleListPath = "getScheduleList";
    //"termInfo"
    public static String termInfoPath = "termInfo";

    public ScheduleApi() {
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "schedule";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    /**
     * Delegates to the inherited buildUrl with the school server type, so the full URL shape is
     * set by the superclass.
     */
    public String getSchoolUrl(String path) {
        return super.buildUrl(ServerType.SCHOOL, path);
    }
}
