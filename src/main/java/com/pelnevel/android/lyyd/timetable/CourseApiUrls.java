/*
 * Builds request addresses for the timetable module on the school server. A fixed grade-list
 * address is formed by string concatenation, and the three overrides return fixed strings to the
 * ServerUrlBuilder base. buildSchoolUrl passes a caller's method name, such as courseDetailMethod,
 * together with ServerType.SCHOOL to the inherited buildUrl.
 */
package com.pelnevel.android.lyyd.timetable;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class CourseApiUrls extends ServerUrlBuilder {
    /**
     * This is computed once, when the class is initialised, so it keeps whatever the school server
     * address was at that moment.
     */
    public static final String gradeListUrl = ServerUrls.getSchoolServerUrl()+"/mobileapi/api/schedule/getGradeList";
    public static String courseDetailMethod = "courseDetail";
    public static String freeCourseParticularsMethod = "freeCourseParticulars";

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

    public String buildSchoolUrl(String method) {
        return super.buildUrl(ServerType.SCHOOL, method);
    }
}
