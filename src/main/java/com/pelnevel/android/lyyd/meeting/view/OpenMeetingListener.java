/*
 * Adds the just-submitted meeting to the device calendar once permission group 132 is granted,
 * reading the title, location, times and reminder time from the SubmitCallback it wraps.
 */
package com.pelnevel.android.lyyd.meeting.view;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;

import java.util.List;

//权限申请回调
class OpenMeetingListener extends PermissionResultAdapter {
    final SubmitCallback callback;

    OpenMeetingListener(SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
        // An empty string is passed between the title and the location.
        CalendarHelper.insertEventByDateStrings(callback.activity.getActivityContext(), callback.title, "", callback.location, callback.startTime, callback.endTime, callback.remindTime);
    }
}
