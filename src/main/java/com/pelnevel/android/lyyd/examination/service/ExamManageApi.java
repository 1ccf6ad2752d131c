/*
 * Defines the coming-exam service. It fetches the coming exam list and deletes one exam identified
 * by lx and kcmc, and each call reports through its response handler.
 */
package com.pelnevel.android.lyyd.examination.service;

import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

/**
 * @Description 我的考试服务接口
 */
public interface ExamManageApi {
    void fetchComingExamList(ListResponseHandler<ComingExamEntity> handler);

    void deleteExam(String lx, String kcmc, ObjectResponseHandler<String> handler);
}
