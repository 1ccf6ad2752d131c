/*
 * Callback that reports either a result with its code and message, or a failure.
 */
package com.pelnevel.android.lyyd.report.baseapp.timetable.callback;

public interface ResultCallback {

    void onResultWithMessage(int code, String message, String result);

    void onFailure(int code, String message);
}
