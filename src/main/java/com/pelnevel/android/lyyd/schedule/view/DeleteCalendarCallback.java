/*
 * Permission listener that, once calendar access is granted, removes the system calendar event
 * matching the activity's stored schedule title and start date. It reads those activity fields
 * when the grant arrives, not when the listener is created.
 */
package com.pelnevel.android.lyyd.schedule.view;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;

import java.util.List;

class DeleteCalendarCallback extends PermissionResultAdapter {

    final SaveScheduleCallback callback;

    DeleteCalendarCallback(SaveScheduleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionsGranted(int permissionCode, List<String> permissions) {
        CalendarHelper.deleteEventByDateString(callback.activity.getActivityContext(), callback.activity.scheduleTitle, callback.activity.scheduleStartDate);
    }
}
