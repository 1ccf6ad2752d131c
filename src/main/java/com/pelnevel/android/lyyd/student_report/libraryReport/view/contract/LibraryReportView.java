package com.pelnevel.android.lyyd.student_report.libraryReport.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.student_report.libraryReport.entity.TermInfo;

public interface LibraryReportView extends ScheduleStateView
{
    /**
     * Called with null when no term info is available; the implementation handles that case.
     */
    void showTermInfo(TermInfo termInfo); // 显示 学期信息

    void showMessage4(String msg);
}
