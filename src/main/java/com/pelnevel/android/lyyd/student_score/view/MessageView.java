/*
 * Screen callback that receives a single string key through onMessage, on top of
 * ScheduleStateView's state handling.
 */
package com.pelnevel.android.lyyd.student_score.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;

public interface MessageView extends ScheduleStateView {
    void onMessage(String key);
}
