/*
 * Builds a request for the endExamList endpoint with HttpRequests.getAuthRequest and passes it
 * with the handler to executeListRequest. The request carries no extra parameters.
 */
package com.pelnevel.android.lyyd.examination.service;

import com.pelnevel.android.lyyd.examination.ExamNetConfig;
import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;

/**
 * @Description 已结束考试列表服务实现类
 */
public class FinishExamImpl extends BaseNetRequest implements FinishExamApi {
    private ExamNetConfig urls = new ExamNetConfig();

    @Override
    public void fetchFinishExamList(ListResponseHandler<FinishExamEntity> handler) {
        executeListRequest(HttpRequests.getAuthRequest(urls.buildSchoolUrl(ExamNetConfig.endExamList)), handler);
    }
}
