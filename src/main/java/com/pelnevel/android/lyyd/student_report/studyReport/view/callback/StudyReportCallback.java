/*
 * View contract for the recent-term lookup: showTermInfo receives the term, or null when there is
 * none.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.view.callback;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.student_report.studyReport.entity.TermInfo;

/**
 * <p>最近学期信息
 */
public interface StudyReportCallback extends ScheduleStateView {

    void showTermInfo(TermInfo termInfo);

}
