/*
 * Defines the recommendation service. It lists recommendations by type and name, opposes or adopts
 * one by serial number, and submits a SumbitHandleExamEntity. Every call reports through the
 * handler passed in.
 */
package com.pelnevel.android.lyyd.examination.service;

import com.pelnevel.android.lyyd.examination.entity.RecommentListEntity;
import com.pelnevel.android.lyyd.examination.entity.SumbitHandleExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

/**
 * @Description 推荐考试服务接口
 */
public interface HandleExamApi {
    void fetchRecommendList(String examType, String examName, ListResponseHandler<RecommentListEntity> handler);

    void opposeExam(String serialNo, String operation, ObjectResponseHandler<String> handler);

    void adoptExam(String lx, String kcmc, String serialNo, String seatNum, ObjectResponseHandler<String> handler);

    void submitHandleExam(SumbitHandleExamEntity handleExamEntity, ObjectResponseHandler<String> handler);
}
