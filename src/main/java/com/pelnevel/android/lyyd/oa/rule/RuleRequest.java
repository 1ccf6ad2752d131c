/*
 * Builds and sends the POST bodies for the OA rule calls. Each method fills a fresh HashMap with
 * its arguments, serialises it to JSON with JsonUtils, and posts it through
 * HttpRequests.postContentAuthRequest to the SCHOOL URL built for the method name "runRule".
 * executeObjectRequest then drives the caller's handler with the response. All calls share that
 * one endpoint, so the map contents alone select what the server does. The generic T is fixed by
 * the handler passed in, and these methods never inspect it.
 */
package com.pelnevel.android.lyyd.oa.rule;

import com.pelnevel.android.lyyd.oa.config.ServerConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class RuleRequest extends BaseNetRequest {

    /**
     * Package-private and created per RuleRequest; supplies the runRule URL for every call.
     */
    ServerConfig config = new ServerConfig();
    
    /**
     * Sends the rule id with isopen and orunid as given; a null argument is still put into the
     * map, since HashMap accepts null values.
     */
    public <T>void updateOpenState(String isopen, String orunid, ObjectResponseHandler<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rule", "R_S017_B088");
        params.put("isopen", isopen);
        params.put("orunid", orunid);
        executeObjectRequest(HttpRequests.postContentAuthRequest(config.getSchoolUrl("runRule"), JsonUtils.object2JsonString(params)), callback);
    }

    /**
     * Sends only the rule id and docunid.
     */
    public <T>void loadDocument(String docunid, ObjectResponseHandler<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rule", "R_S017_B081");
        params.put("docunid", docunid);
        executeObjectRequest(HttpRequests.postContentAuthRequest(config.getSchoolUrl("runRule"), JsonUtils.object2JsonString(params)), callback);
    }

    /**
     * The wf_orunid key keeps the argument's name exactly.
     */
    public <T>void loadWorkflow(String wf_orunid, ObjectResponseHandler<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rule", "R_S017_B074");
        params.put("wf_orunid", wf_orunid);
        executeObjectRequest(HttpRequests.postContentAuthRequest(config.getSchoolUrl("runRule"), JsonUtils.object2JsonString(params)), callback);
    }

    /**
     * PageSize is put as the String "10", not a number, so every call asks for a page size of ten
     * at the page named by pageNum.
     */
    public <T>void loadPageList(String pageNum, ObjectResponseHandler<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rule", "R_S017_B073");
        params.put("PageSize", "10");
        params.put("PageNum", pageNum);
        executeObjectRequest(HttpRequests.postContentAuthRequest(config.getSchoolUrl("runRule"), JsonUtils.object2JsonString(params)), callback);
    }

    /**
     * Same shape as loadPageList but with its own rule id and a caller-chosen PageSize, which is
     * also a String.
     */
    public <T>void loadPagedRecords(String pageNum, String pageSize, ObjectResponseHandler<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rule", "R_S017_B087");
        params.put("PageNum", pageNum);
        params.put("PageSize", pageSize);
        executeObjectRequest(HttpRequests.postContentAuthRequest(config.getSchoolUrl("runRule"), JsonUtils.object2JsonString(params)), callback);
    }

    public <T>void updateDocStatus(String docunid, String status, ObjectResponseHandler<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rule", "R_S017_B080");
        params.put("docunid", docunid);
        params.put("status", status);
        executeObjectRequest(HttpRequests.postContentAuthRequest(config.getSchoolUrl("runRule"), JsonUtils.object2JsonString(params)), callback);
    }

    /**
     * Puts only byDep and byUser into the map and posts them to the same runRule URL.
     */
    public <T>void loadByDepUser(String byDep, String byUser, ObjectResponseHandler<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("byDep", byDep);
        params.put("byUser", byUser);
        executeObjectRequest(HttpRequests.postContentAuthRequest(config.getSchoolUrl("runRule"), JsonUtils.object2JsonString(params)), callback);
    }

    /**
     * Argument names differ from the keys they fill: subject goes to Subject, sbdw to SBDW, sbsj
     * to SBSJ, sxsj to SXSJ, hbrid to HBR, lxryid to LXRY and sm to SM, while ytid keeps its name.
     */
    public <T>void submitReport(String ytid, String subject, String sbdw, String sbsj, String sxsj, String hbrid, String lxryid, String sm, ObjectResponseHandler<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rule", "R_S017_B082");
        params.put("ytid", ytid);
        params.put("Subject", subject);
        params.put("SBDW", sbdw);
        params.put("SBSJ", sbsj);
        params.put("SXSJ", sxsj);
        params.put("HBR", hbrid);
        params.put("LXRY", lxryid);
        params.put("SM", sm);
        executeObjectRequest(HttpRequests.postContentAuthRequest(config.getSchoolUrl("runRule"), JsonUtils.object2JsonString(params)), callback);
    }

    /**
     * The docunid argument is sent under the key orunid and status under report_status, unlike
     * updateDocStatus and updateApprovalStatus, which send docunid and status.
     */
    public <T>void updateReportStatus(String docunid, String status, ObjectResponseHandler<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rule", "R_S017_B077");
        params.put("orunid", docunid);
        params.put("report_status", status);
        executeObjectRequest(HttpRequests.postContentAuthRequest(config.getSchoolUrl("runRule"), JsonUtils.object2JsonString(params)), callback);
    }

    /**
     * Uses the same keys as updateDocStatus; only the rule id differs.
     */
    public <T>void updateApprovalStatus(String docunid, String status, ObjectResponseHandler<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rule", "R_S017_B078");
        params.put("docunid", docunid);
        params.put("status", status);
        executeObjectRequest(HttpRequests.postContentAuthRequest(config.getSchoolUrl("runRule"), JsonUtils.object2JsonString(params)), callback);
    }

}
