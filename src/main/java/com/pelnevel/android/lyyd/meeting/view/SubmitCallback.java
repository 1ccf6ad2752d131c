/*
 * Result handler for one meeting submission: it disables AddMeetingActivity.addButton while the
 * request runs, shows a success toast that depends on the action ("1" or "2"), and then sets
 * RESULT_OK and finishes the activity. It keeps the submitted title, place and times so that
 * OpenMeetingListener can write a calendar event when sync (scheduleIndex 0) was chosen.
 */
package com.pelnevel.android.lyyd.meeting.view;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;

//提交会议的结果回调
class SubmitCallback extends ResultAdapter<String> {
    final AddMeetingActivity activity;
    final String action;
    final String title;
    final String location;
    final String startTime;
    final String endTime;
    final String remindTime;

    SubmitCallback(AddMeetingActivity activity, Class<String> stringClass, String action, String title, String location, String startTime, String endTime, String remindTime) {
        super(stringClass);
        this.activity = activity;
        this.action = action;
        this.title = title;
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
        this.remindTime = remindTime;
    }

    @Override
    public void onFinish(Object uiTag) {
        // Runs after success or error, and restores the button that onStart disabled.
        activity.showSchedule();
        if (activity.addButton != null) {
            activity.addButton.setEnabled(true);
        }
    }

    @Override
    public void onStart(Object uiTag) {
        super.onStart(uiTag);
        if (activity.addButton != null) {
            activity.addButton.setEnabled(false);
        }
    }

    @Override
    public void onError(String resultCode, String resultMsg, String resultPath, Object userData) {
        // On error the activity stays open so the form can be resubmitted.
        activity.showMessage(resultMsg);
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, String resultPath, String resultModel, Object userData) {
        if ("1".equals(action)) {
            activity.showToastCenter("创建成功");
        } else {
            activity.showToastCenter("提交成功");
        }
        // The calendar request is made only when sync was chosen and permission 132 is already
        // held.
        if (activity.scheduleIndex == 0) {
            if (activity.hasPermissionsForCode(132)) {
                activity.requestPermissionsWithListener(132, new OpenMeetingListener(this));
            }
        }
        activity.setResult(AddMeetingActivity.RESULT_OK);
        activity.finish();
    }
}
