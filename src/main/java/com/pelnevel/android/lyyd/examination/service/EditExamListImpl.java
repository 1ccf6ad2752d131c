/*
 * Builds a request for the editExamList endpoint with HttpRequests.getAuthRequest, adds lx under
 * the key kslx, and hands it to executeListRequest. That call delivers the AddExamEntity list to
 * the handler.
 */
package com.pelnevel.android.lyyd.examination.service;

import com.pelnevel.android.lyyd.examination.ExamNetConfig;
import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

/**
 * @Description 编辑考试列表服务实现类
 */
public class EditExamListImpl extends BaseNetRequest implements EditExamListApi {
    /**
     * Each instance keeps its own ExamNetConfig for building endpoint URLs.
     */
    private ExamNetConfig urls = new ExamNetConfig();

    @Override
    public void fetchEditExamList(String lx, ListResponseHandler<AddExamEntity> handler) {
        NetRequest request = HttpRequests.getAuthRequest(urls.buildSchoolUrl("editExamList"));
        request.params.put("kslx", lx);
        executeListRequest(request, handler);
    }
}
