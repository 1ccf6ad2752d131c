/*
 * Handles the edit request that PhotoUploadTask sends directly when no local photos need
 * uploading, reaching the activity through task.activity.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.app.Activity;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

class SubmitCallback extends ObjectResponseHandler<String> {
    final PhotoUploadTask task;

    SubmitCallback(PhotoUploadTask task, Class a) {
        super(a);
        this.task = task;
    }

    @Override
    public void onComplete(Object obj) {
        // showSchedule runs on completion whatever the outcome.
        task.activity.showSchedule();
    }

    @Override
    public void onError(String error, String msg, String reason, Object data) {
        // Error code 3500 gives a fixed retry message, and other errors show the server's msg.
        if (error.equals("3500")) {
            task. activity.showTermLoaded("操作异常，请重试", Toast.LENGTH_SHORT);
        } else {
            task. activity.showTermLoaded(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(String code, String msg, String xlh, String data,
                           Object obj) {
        // Only a msg of ok counts: it shows a toast, sets RESULT_OK and closes the screen.
        if ("ok".equals(msg)) {
            task. activity.showToastCenterWithDuration("操作成功", Toast.LENGTH_SHORT);
            task. activity.setResult(Activity.RESULT_OK);
            task. activity. finish();
        }

    }
}
