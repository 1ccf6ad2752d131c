/*
 * Callbacks that deliver a first list of classmates, a further list through showMoreClassmates,
 * and two code-and-message pairs for status and result.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;

import java.util.List;

public interface ClassmateView extends ScheduleStateView {
    void showClassmates(List<ClassmateEntity> result);

    void showMoreClassmates(List<ClassmateEntity> result);

    void showClassmateStatus(String code, String msg);

    void showClassmateResult(String code, String msg);
}
