/*
 * Declares the remote schedule requests. Each method returns nothing and delivers its result to
 * the handler it is given. List handlers carry classes and the week and term schedules. Object
 * handlers carry course sections, update checks, term parameters and term info.
 */
package com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CheckUpdateEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.Classes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;

/**
 * 课程表远程请求接口
 *
 */
public interface ScheduleRequests {
    void getClassList(ListResponseHandler<Classes> responseHandler);

    /**
     * year and semester pick the term, classId the class and week the week. ScheduleRequestsImpl
     * sends them as xn, xq, bjmc and djz.
     */
    void getScheduleList(String year, String semester, String classId, String week,
                         ListResponseHandler<ScheduleOfWeekEntity> responseHandler);

    void getScheduleOfTerm(String year, String semester,
                           ListResponseHandler<ScheduleOfTermEntity> responseHandler);

    /**
     * The result reaches the handler as a String, which leaves any parsing to the caller.
     */
    void getCourseSections(ObjectResponseHandler<String> responseHandler);

    /**
     * cacheTime is sent together with the term keys, and the answer reaches the handler typed as
     * CheckUpdateEntity.
     */
    void checkUpdate(String year, String semester, String cacheTime,
                     ObjectResponseHandler<CheckUpdateEntity> responseHandler);

    void getTermParams(ObjectResponseHandler<String> responseHandler);

    void getTermInfo(ObjectResponseHandler<String> responseHandler);
}
