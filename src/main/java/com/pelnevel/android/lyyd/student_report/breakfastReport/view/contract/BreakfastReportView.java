/*
 * Callback contract through which the breakfast presenter reports a finished praise or cancel
 * request; it extends ScheduleStateView.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;

public interface BreakfastReportView extends ScheduleStateView{
    void showPraiseResult(String info);
}
