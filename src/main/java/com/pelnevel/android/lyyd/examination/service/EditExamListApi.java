/*
 * Defines how to fetch the editable exams for type lx, delivered as AddExamEntity items to a list
 * handler.
 */
package com.pelnevel.android.lyyd.examination.service;

import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;

/**
 * @Description 可编辑考试列表服务接口
 */
public interface EditExamListApi {
    void fetchEditExamList(String lx, ListResponseHandler<AddExamEntity> handler);
}
