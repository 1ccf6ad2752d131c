/*
 * Implements GradeReportApi by putting the two arguments into a map, serialising it to JSON and
 * posting it with authentication to a school-server URL built by one shared GradeReportUrls
 * instance. The inherited executeObjectRequest sends the request and hands the reply to the
 * caller's handler.
 */
package com.pelnevel.android.lyyd.student_report.gradeReport.net;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.gradeReport.GradeReportUrls;

import java.util.HashMap;
import java.util.Map;

public class GradeReportNetApi extends BaseNetRequest implements GradeReportApi {

    private GradeReportUrls urls = new GradeReportUrls();

    @Override
    public void praise(String broder, String phb, ObjectResponseHandler<TypeInfo> objectResponseHandler) {
        Map params = new HashMap();
        // Concatenating with an empty string sends a null argument as the text "null".
        params.put("broder", broder + "");
        params.put("phb", phb + "");
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl(GradeReportUrls.praisePath), JsonUtils.object2JsonString(params)), objectResponseHandler);
    }

    @Override
    public void cancelPraise(String broder, String phb, ObjectResponseHandler<TypeInfo> objectResponseHandler) {
        Map params = new HashMap();
        params.put("broder", broder + "");
        params.put("phb", phb + "");
        // Identical to praise except for the path, so server-side both endpoints receive the same
        // keys broder and phb.
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl(GradeReportUrls.cancelPraisePath), JsonUtils.object2JsonString(params)), objectResponseHandler);

    }
}
