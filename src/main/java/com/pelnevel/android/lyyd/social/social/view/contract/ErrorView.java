/*
 * View contract that receives a publish result string alongside the shared schedule state
 * callbacks.
 */
package com.pelnevel.android.lyyd.social.social.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;

public interface ErrorView extends ScheduleStateView {
    void onPublishResult(String result);
}
