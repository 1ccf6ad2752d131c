/*
 * Inserts the submitted schedule as a calendar event through CalendarHelper once the permissions
 * for request code 132 are granted. It reads every event value from the ScheduleSubmitCallback it
 * wraps. Only the granted result is overridden, so a denial writes nothing here.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;

import java.util.List;

class ResubmitCallback extends PermissionResultAdapter {

    final ScheduleSubmitCallback submitCallback;

    ResubmitCallback(ScheduleSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> permissions) {
        // The context comes from the activity held by the submit callback.
        Context context = submitCallback.activity.getActivityContext();
        CalendarHelper.insertEventByDateStrings(context,
                submitCallback.title, submitCallback.detail,
                submitCallback.location, submitCallback.startTime,
                submitCallback.endTime, submitCallback.notifyTime);
    }
}
