package com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageState;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

/**
 * 课程表View简化接口
 */

public interface ScheduleStateView extends ScheduleView {
    //空数据提示
    void showEmpty();
    //设置多种状态的view
    void setupStateView(MultiStateView multiStateView);
    //绑定stateview的状态
    <T extends PageState> void bindStateView(MultiStateView multiStateView, T pageState);

    <T extends PageState> void bindStateViewWithRetry(MultiStateView multiStateView, T pageState);
}
