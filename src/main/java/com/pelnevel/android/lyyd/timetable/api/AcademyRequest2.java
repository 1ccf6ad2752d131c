/*
 * Declares three callback-based loads that AcademyPresenter uses: academies arrive as a list of
 * AcademyEntity, while the timetable config and audit parameters arrive as raw strings.
 */
package com.pelnevel.android.lyyd.timetable.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;

public interface AcademyRequest2 {
    void loadTimetableConfig(ObjectResponseHandler<String> callback);

    void loadAcademies(ListResponseHandler<AcademyEntity> callback);

    void loadAuditParams(ObjectResponseHandler<String> callback);
}
