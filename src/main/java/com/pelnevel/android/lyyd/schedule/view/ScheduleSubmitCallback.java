/*
 * Handles the result of the add-schedule request. A loading dialog shows while the request runs,
 * and errors re-enable the submit button and show the message. On success it may request the
 * permissions for code 132 so that ResubmitCallback can insert the event, then sets RESULT_OK and
 * finishes the activity. The final fields carry the submitted values for that insertion.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.app.Activity;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;

class ScheduleSubmitCallback extends ResultAdapter<String> {
    final AddScheduleActivity activity;

    final String title;
    final String detail;
    final String location;
    final String startTime;
    final String endTime;
    final String notifyTime;

    /**
     * clazz goes to ResultAdapter as the expected result type. AddScheduleActivity passes
     * String.class.
     */
    ScheduleSubmitCallback(AddScheduleActivity activity, Class clazz, String title, String detail, String location, String startTime, String endTime, String notifyTime) {
        super(clazz);
        this.activity = activity;
        this.title = title;
        this.detail = detail;
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
        this.notifyTime = notifyTime;
    }

    @Override
    public void onStart(Object o) {
        // Shown with the flag false. It stays up until onFinish dismisses it.
        UiUtils.showLoading2(activity.getActivityContext(), false);
    }

    @Override
    public void onFinish(Object o) {
        UiUtils.dismissLoading2();
    }

    @Override
    public void onError(String errCode, String errMsg, String originMsg, Object o) {
        // The button was disabled before submitting, so a failed request must enable it again to
        // allow a retry.
        activity.submitButton.setEnabled(true);
        activity.showMessage(errMsg);
    }

    @Override
    public void onSuccess(String status, String msg, String t, String originData, Object what) {
        // Also write the event into the system calendar when syncing is selected
        if (activity.importanceIndex == 0) {
            // importanceIndex 0 means sync was chosen on the screen. Any other index skips the
            // calendar insert entirely.
            activity.requestPermissionsWithListener(132, new ResubmitCallback(this));
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
