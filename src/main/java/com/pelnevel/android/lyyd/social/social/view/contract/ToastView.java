package com.pelnevel.android.lyyd.social.social.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;

/**
 * View contract receiving a message through showMessage2 plus the shared schedule state callbacks.
 */
public interface ToastView extends ScheduleStateView {
    void showMessage2(String msg);
}
