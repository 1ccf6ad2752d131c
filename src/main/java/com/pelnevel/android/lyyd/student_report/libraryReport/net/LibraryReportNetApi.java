/*
 * Implements LibraryReportApi on top of one shared LibraryReportUrls instance. praise and
 * cancelPraise put three arguments into a map, serialise it to JSON and send an authenticated
 * POST, while getTermInfo sends an authenticated GET with no body. In every case the inherited
 * executeObjectRequest sends the request and delivers the reply to the caller's handler.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport.net;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.libraryReport.LibraryReportUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

import java.util.HashMap;
import java.util.Map;

public class LibraryReportNetApi extends BaseNetRequest implements LibraryReportApi {

    private LibraryReportUrls urls = new LibraryReportUrls();

    @Override
    public void praise(String broder, String xn, String xq, ObjectResponseHandler<TypeInfo> objectResponseHandler) {
        Map params = new HashMap();
        // Concatenating with an empty string sends a null argument as the text "null"; the same
        // holds for xn and xq.
        params.put("broder", broder + "");
        params.put("xn", xn + "");
        params.put("xq", xq + "");
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl(LibraryReportUrls.praisePath), JsonUtils.object2JsonString(params)), objectResponseHandler);
    }

    @Override
    public void getTermInfo(ObjectResponseHandler<TermParamsEntity> objectResponseHandler) {
        // Unlike the two POSTs, this carries no parameters, and the handler's type makes the reply
        // arrive as a TermParamsEntity.
        executeObjectRequest(HttpRequests.getAuthRequest(urls.getSchoolUrl(LibraryReportUrls.termInfoPath)), objectResponseHandler);
    }

    @Override
    public void cancelPraise(String broder, String xn, String xq, ObjectResponseHandler<TypeInfo> objectResponseHandler) {
        Map params = new HashMap();
        params.put("broder", broder + "");
        params.put("xn", xn + "");
        params.put("xq", xq + "");
        // Same three keys as praise; only the path differs.
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.getSchoolUrl(LibraryReportUrls.cancelPraisePath), JsonUtils.object2JsonString(params)), objectResponseHandler);

    }
}
