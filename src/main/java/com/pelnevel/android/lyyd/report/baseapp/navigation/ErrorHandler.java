/*
 * Receives an error code and message, as passed to ActivityNavigator.navigate.
 */
package com.pelnevel.android.lyyd.report.baseapp.navigation;

/**
 * 错误处理接口
 *
 */

public interface ErrorHandler {

    void handleError(int code, String msg);
}
