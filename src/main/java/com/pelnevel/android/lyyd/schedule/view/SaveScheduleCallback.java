/*
 * Handles the server reply when an edited schedule is saved from ScheduleDetailActivity, showing a
 * loading dialog from start to finish. When the reply's data is the string "true", it syncs the
 * system calendar through permission listeners, records the new title and start date on the
 * activity and marks the result OK. The field values captured at construction are what the add
 * listener later writes to the calendar.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.app.Activity;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;

class SaveScheduleCallback extends ResultAdapter<String> {

    final ScheduleDetailActivity activity;

    final String title;
    final String detail;
    final String location;
    final String startTime;
    final String endTime;
    final String remindTime;

    SaveScheduleCallback(ScheduleDetailActivity activity, Class<String> stringClass, String title, String detail, String location, String startTime, String endTime, String remindTime) {
        super(stringClass);
        this.activity = activity;
        this.title = title;
        this.detail = detail;
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
        this.remindTime = remindTime;
    }

    @Override
    public void onFinish(Object tag) {
        UiUtils.dismissLoading2();
    }

    @Override
    public void onStart(Object tag) {
        UiUtils.showLoading2(activity.getActivityContext(), false);
    }

    @Override
    public void onError(String fid, String result, String msg, Object tag) {
        activity.showMessage(result);
    }

    @Override
    public void onSuccess(String fid, String result, String msg, String data, Object tag) {
        // Any data other than exactly "true", including null, counts as a failed save.
        if ("true".equals(data)) {
            if (activity.hasPermissionsForCode(132)) {
                activity.requestPermissionsWithListener(132, new DeleteCalendarCallback(this));
            }

            Object systemPer = activity.systemView.getTag();
            // A tag of 0 on the sync selector means the user chose to keep this event in the
            // system calendar.
            if (systemPer instanceof Integer && (Integer) systemPer == 0) {//需要设置系统日历
                if (activity.hasPermissionsForCode(132)) {
                    activity.requestPermissionsWithListener(132, new AddCalendarCallback(this));
                }
            }


            // The delete paths look up the calendar event by these two values, so they must follow
            // the last saved schedule.
            activity.scheduleTitle = title;
            activity.scheduleStartDate = startTime;

            activity.showToastCenter("保存成功");
            activity.setResult(Activity.RESULT_OK);
        } else {
            activity.showMessage("保存失败");
        }
    }
}
