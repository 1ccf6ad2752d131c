/*
 * Declares the grade report's view contract: the ScheduleStateView states plus one praise-result
 * callback.
 */
package com.pelnevel.android.lyyd.student_report.gradeReport.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;

public interface GradeReportView extends ScheduleStateView {
	void showPraiseResult(String message);
}
