/*
 * Defines how to fetch the finished exam list as FinishExamEntity items through a list handler.
 */
package com.pelnevel.android.lyyd.examination.service;

import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;

/**
 * @Description 已结束考试列表服务接口
 */
public interface FinishExamApi {
    void fetchFinishExamList(ListResponseHandler<FinishExamEntity> handler);
}
