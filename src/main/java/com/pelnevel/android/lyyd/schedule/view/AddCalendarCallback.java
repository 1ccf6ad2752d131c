/*
 * Permission listener that, once calendar access is granted, writes a system calendar event. It
 * uses the title, detail, location, start, end and remind time held by the owning save callback,
 * passed in that argument order.
 */
package com.pelnevel.android.lyyd.schedule.view;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;

import java.util.List;

class AddCalendarCallback extends PermissionResultAdapter {

    final SaveScheduleCallback callback;

    AddCalendarCallback(SaveScheduleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionsGranted(int permissionCode, List<String> permissions) {
        CalendarHelper.insertEventByDateStrings(callback.activity.getActivityContext(), callback.title, callback.detail, callback.location, callback.startTime, callback.endTime, callback.remindTime);
    }
}
