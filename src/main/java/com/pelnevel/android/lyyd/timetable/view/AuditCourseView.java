/*
 * Callbacks for an audit-course view: they deliver the audit parameters, a list of academies, a
 * status code with availability text, error and warning messages, and a search key type.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;

import java.util.List;

public interface AuditCourseView extends ScheduleStateView {
    void showAuditParams(AuditCourseParams params);

    void showAcademies(List<AcademyEntity> result);

    void showAuditStatus(String code, String available);

    void showAuditError(String msg);

    void showWarning(String msg);

    void showSearchKeyType(String msg);
}
