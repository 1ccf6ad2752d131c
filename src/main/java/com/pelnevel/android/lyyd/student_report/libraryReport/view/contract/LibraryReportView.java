/*
 * Contract through which the library report presenter hands term info and praise results back to
 * its view.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

public interface LibraryReportView extends ScheduleStateView
{
    void showTermInfo(TermParamsEntity termInfo); // 显示 学期信息

    void showPraiseResult(String msg);
}
