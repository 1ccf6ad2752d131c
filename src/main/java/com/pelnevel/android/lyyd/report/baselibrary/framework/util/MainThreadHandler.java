/*
 * Posts, delays and removes Runnables on the main thread through one Handler shared by all
 * callers.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler
 */
public class MainThreadHandler {
    /**
     * Bound to the main Looper at class load, so it can be used from any thread; removal only
     * cancels pending posts of the same Runnable instance.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postToMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postToMainThreadDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void removeFromMainThread(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
