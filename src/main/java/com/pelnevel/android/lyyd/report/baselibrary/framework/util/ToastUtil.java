/*
 * Shows system Toasts with a short or given duration, silently skipping null contexts and empty
 * messages. One variant also stays quiet when the given Activity is not the application's current
 * top Activity; non-Activity contexts skip that check.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 系统Toast
 */
public class ToastUtil {

    public static void showMsgIfTopActivityWithDuration(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // 页面不在最上层时不提示
        if (context instanceof Activity && BaselibarayApplication.getApplication().getTopActivity() != context) {
            return;
        }
        // The Toast is built from the application context, so it does not depend on the Activity
        // staying alive.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void showMsgIfTopActivity(Context context, String msg) {
        showMsgIfTopActivityWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }

    public static void showErrorMsg(Context context, String msg) {
        show(context, msg);
    }

    public static void showUnLoginToast(Context context) {
        show(context, "登录失效，请重新登录");
    }

    public static void showUnLoginToastWithMsg(Context context, String msg) {
        // An empty or null msg falls back to the same re-login text used by showUnLoginToast.
        show(context, TextUtils.isEmpty(msg) ? "登录失效，请重新登录" : msg);
    }
}
