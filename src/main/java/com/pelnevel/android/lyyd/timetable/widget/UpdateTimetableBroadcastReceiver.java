/*
 * Forwards two app broadcasts to the listener given at construction: the UPDATE_TIMETABLE action
 * calls onTimetableUpdated and UPDATE_TIMESELECT calls onTimeSelectUpdated, while other actions
 * are ignored.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateTimetableBroadcastReceiver extends BroadcastReceiver {
    private OnTimetableUpdateListener listener;

    public UpdateTimetableBroadcastReceiver(
            OnTimetableUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared by calling equals on getAction, so an intent without an action
        // throws; since the two strings differ, at most one callback runs per broadcast.
        if (intent.getAction().equals("com.pelnevel.android.lyyd.report.action.UPDATE_TIMETABLE")) {
            if (listener != null) {
                listener.onTimetableUpdated();
            }
        }
        if(intent.getAction().equals("com.pelnevel.android.lyyd.report.action.UPDATE_TIMESELECT")){
            if (listener!=null){
                listener.onTimeSelectUpdated();
            }
        }
    }

    public interface OnTimetableUpdateListener {
        /**
         * 课表更新时回调
         */
        public void onTimetableUpdated();

        /**
         * 时间选择更新时回调
         */
        public void onTimeSelectUpdated();
    }
}
