package com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.StatusBarHost;

/**
 * 课程表View简化接口
 */

public interface ScheduleView extends StatusBarHost, ActivityNavigator {
    //展示学期
    void showTermLoaded(String curWeek, int totalWeekNum);

    //展示课程
    void showSchedule();

    //展示错误信息
    void showMessage(String message);
}
