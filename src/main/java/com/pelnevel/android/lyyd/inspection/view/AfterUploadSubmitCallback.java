/*
 * Handles the edit request that PhotoUploadCallback sends after the photo upload, reaching the
 * activity through callback.task.activity.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.app.Activity;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

class AfterUploadSubmitCallback extends ObjectResponseHandler<String> {
    final PhotoUploadCallback callback;

    AfterUploadSubmitCallback(PhotoUploadCallback callback, Class a) {
        super(a);
        this.callback = callback;
    }

    @Override
    public void onComplete(Object obj) {
       // showSchedule runs on completion whatever the outcome.
       callback.task. activity.showSchedule();
    }

    @Override
    public void onError(String error, String msg, String reason, Object data) {
        // Error code 3500 shows a fixed retry message, and other errors show the server's msg.
        if (error.equals("3500")) {
           callback.task. activity.showTermLoaded("操作异常，请重试", Toast.LENGTH_SHORT);
        } else {
        callback.task.    activity.showTermLoaded(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(String code, String msg, String xlh, String data,
                           Object obj) {
        // Only a msg of ok counts: it shows a toast, sets RESULT_OK and finishes the activity.
        if ("ok".equals(msg)) {
            callback.task. activity.showToastCenterWithDuration("操作成功", Toast.LENGTH_SHORT);
            callback.task.activity.setResult(Activity.RESULT_OK);
            callback.task. activity.finish();
        }
    }
}
