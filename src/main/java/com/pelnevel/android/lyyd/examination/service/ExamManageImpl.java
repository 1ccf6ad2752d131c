/*
 * Implements the coming-exam service on BaseNetRequest. The list fetch sends a request for the
 * beginExamList endpoint, and deletion posts a JSON body to the deleteExam endpoint. Both calls
 * pass the caller's handler to the base class execute methods, which deliver the results.
 */
package com.pelnevel.android.lyyd.examination.service;

import com.pelnevel.android.lyyd.examination.ExamNetConfig;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.entity.DeleteExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

/**
 * @Description 我的考试服务实现类
 */
public class ExamManageImpl extends BaseNetRequest implements ExamManageApi {
    private ExamNetConfig urls = new ExamNetConfig();

    @Override
    public void fetchComingExamList(ListResponseHandler<ComingExamEntity> handler) {
        executeListRequest(HttpRequests.getAuthRequest(urls.buildSchoolUrl(ExamNetConfig.beginExamList)), handler);
    }

    @Override
    public void deleteExam(String lx, String kcmc, ObjectResponseHandler<String> handler) {
        // lx goes into setKslx and kcmc into setKmmc, and JsonUtils.object2JsonString then turns
        // the entity into the posted body.
        DeleteExamEntity examEntity = new DeleteExamEntity();
        examEntity.setKslx(lx);
        examEntity.setKmmc(kcmc);
        executeObjectRequest(HttpRequests.postContentAuthRequest(urls.buildSchoolUrl("deleteExam"),
                        JsonUtils.object2JsonString(examEntity)), handler);
    }
}
