/*
 * Gives ServerUrlBuilder the exam module's parts: getYear returns "api", getSemester returns
 * "exam" and getSonServer returns the mobile API constant. buildSchoolUrl hands a method name to
 * the base builder for the SCHOOL server type.
 */
package com.pelnevel.android.lyyd.examination;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * URL builder for the "exam" module under the "api" path of the mobile API context.
 */
public class ExamNetConfig extends ServerUrlBuilder {
    /**
     * Method names for the begin and end exam lists.
     */
    public static final String beginExamList = "beginExamList";
    public static final String endExamList = "endExamList";

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "exam";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    public String buildSchoolUrl(String method) {
        return super.buildUrl(ServerType.SCHOOL, method);
    }
}
