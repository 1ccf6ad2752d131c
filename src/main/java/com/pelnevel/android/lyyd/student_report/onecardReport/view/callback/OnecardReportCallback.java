package com.pelnevel.android.lyyd.student_report.onecardReport.view.callback;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;

/**
 * <p>一卡通报告的展示
 */
public interface OnecardReportCallback extends ScheduleStateView {

    /**
     * 一卡通报告统计页面数据
     */
    void showPraiseResult(String msg);
}
