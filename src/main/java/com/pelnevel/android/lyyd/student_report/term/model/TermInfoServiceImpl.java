/*
 * Fetches the most recent term. It builds an authenticated request with
 * HttpRequests.getAuthRequest for TermInfoApi's recent-term URL and passes the handler to the
 * inherited executeObjectRequest.
 */
package com.pelnevel.android.lyyd.student_report.term.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.studyReport.entity.TermInfo;
import com.pelnevel.android.lyyd.student_report.term.TermInfoApi;

public class TermInfoServiceImpl extends BaseNetRequest implements TermInfoService {

    private TermInfoApi termApi;

    /**
     * The URL builder is created once per service and reused by every request.
     */
    public TermInfoServiceImpl() {
        termApi = new TermInfoApi();
    }

    @Override
    public void getRecentTermInfo(ObjectResponseHandler<TermInfo> handler) {
        executeObjectRequest(HttpRequests.getAuthRequest(termApi.getTermUrl(TermInfoApi.recentTermPath)), handler);
    }
}
