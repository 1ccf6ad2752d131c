/*
 * Writes debug-level logcat lines. Objects are first turned into text by
 * JsonUtils.object2JsonString.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Log;

/**
 * 调试输出
 */
public class DebugPrinter {

    public static void print(String tag, String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.d.
        Log.d(tag, String.valueOf(msg));
    }

    public static void printObject(String tag, Object object) {
        printJson(tag, object);
    }

    public static void printJson(String tag, Object object) {
        print(tag, JsonUtils.object2JsonString(object));
    }
}
