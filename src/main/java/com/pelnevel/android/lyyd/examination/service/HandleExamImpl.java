/*
 * Implements the recommendation service. The list fetch puts kslx and kmmc into request.params.
 * Oppose, adopt and submit each build a map, serialize it with JsonUtils.object2JsonString and
 * post it to their own endpoint. All four pass the caller's handler straight to the BaseNetRequest
 * execute methods. The unchecked-warning suppression covers the raw HashMap in opposeExam.
 */
package com.pelnevel.android.lyyd.examination.service;

import com.pelnevel.android.lyyd.examination.ExamNetConfig;
import com.pelnevel.android.lyyd.examination.entity.RecommentListEntity;
import com.pelnevel.android.lyyd.examination.entity.SumbitHandleExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 推荐考试服务实现类
 */
@SuppressWarnings("unchecked")
public class HandleExamImpl extends BaseNetRequest implements HandleExamApi {
    private ExamNetConfig urls = new ExamNetConfig();

    @Override
    public void fetchRecommendList(String examType, String examName, ListResponseHandler<RecommentListEntity> handler) {
        NetRequest request = HttpRequests.getAuthRequest(urls.buildSchoolUrl("recommentList"));
        request.params.put("kslx", examType);
        request.params.put("kmmc", examName);
        executeListRequest(request, handler);
    }

    @Override
    public void opposeExam(String serialNo, String operation, ObjectResponseHandler<String> handler) {
        // This is a raw HashMap, and it holds only the two String entries xlh and cz.
        Map<String, String> params = new HashMap();
        params.put("xlh", serialNo);
        params.put("cz", operation);
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.buildSchoolUrl("opposeExam"),
                JsonUtils.object2JsonString(params)), handler);
    }

    @Override
    public void adoptExam(String lx, String kcmc, String serialNo, String seatNum, ObjectResponseHandler<String>
            handler) {
        Map<String, String> params = new HashMap<>();
        params.put("kslx", lx);
        params.put("kmmc", kcmc);
        // Here the serial number is sent under cnxlh rather than xlh as in opposeExam, and the
        // seat number goes under zwh.
        params.put("cnxlh", serialNo);
        params.put("zwh", seatNum);
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.buildSchoolUrl("adoptExam"),
                JsonUtils.object2JsonString(params)), handler);
    }

    @Override
    public void submitHandleExam(SumbitHandleExamEntity handleExamEntity, ObjectResponseHandler<String> handler) {
        // Each of the eight fields becomes an empty string when null, so the JSON body always has
        // all eight keys with string values. Example: an entity with only kmmc set still sends
        // zwh, zkzh, txlx, kssj, kslx, ksdd and jssj as empty strings.
        Map<String, String> params = new HashMap<>();
        params.put("zwh", handleExamEntity.getZwh() == null ? "" : handleExamEntity.getZwh());
        params.put("zkzh", handleExamEntity.getZkzh() == null ? "" : handleExamEntity.getZkzh());
        params.put("txlx", handleExamEntity.getTxlx() == null ? "" : handleExamEntity.getTxlx());
        params.put("kssj", handleExamEntity.getKssj() == null ? "" : handleExamEntity.getKssj());
        params.put("kslx", handleExamEntity.getKslx() == null ? "" : handleExamEntity.getKslx());
        params.put("ksdd", handleExamEntity.getKsdd() == null ? "" : handleExamEntity.getKsdd());
        params.put("kmmc", handleExamEntity.getKmmc() == null ? "" : handleExamEntity.getKmmc());
        params.put("jssj", handleExamEntity.getJssj() == null ? "" : handleExamEntity.getJssj());
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.buildSchoolUrl("operatorExam"),
                JsonUtils.object2JsonString(params)), handler);
    }
}
