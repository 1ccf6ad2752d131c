/*
 * Builds school-server request addresses for schedule calls. The public static strings are method
 * names that callers pass to buildSchoolUrl, which forwards them with ServerType.SCHOOL to the
 * inherited buildUrl. The three overrides return the same fixed strings as CourseApiUrls, so both
 * builders feed identical values to the base.
 */
package com.pelnevel.android.lyyd.timetable;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class ScheduleApiUrls extends ServerUrlBuilder {
    /**
     * These names are plain mutable statics, so any code that reassigns one changes the address
     * every later caller gets.
     */
    public static String ckCollegesMethod = "getCkColleges";
    public static String ckControlMethod = "ckControl";
    public static String ckMajorsMethod = "getCkMajors";
    public static String gradeListMethod = "getGradeList";
    public static String collegeCourseNamesMethod = "getCollegeCourseNames";
    public static String searchCollegeCoursesMethod = "searchCollegeCourses";
    public static String addPersonalCourseMethod = "addPersonalCourse";
    public static String deletePersonalCourseMethod = "deletePersonalCourse";
    public static String savePersonalCourseMethod = "savePersonalCourse";
    public static String saveCustomCourseMethod = "saveCustomCourse";
    public static String searchScheduleMethod = "searchSchedule";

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
