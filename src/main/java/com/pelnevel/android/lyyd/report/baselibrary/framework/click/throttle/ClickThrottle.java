/*
 * Rejects clicks that arrive within a given time of the last accepted click, app-wide, through one
 * static timestamp.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle;

/**
 * @类名：ClickThrottle
 */
public class ClickThrottle {
    private static long lastClickTime = -1;

    public static boolean isFastClick() {
        return isFastClickInterval(1000);
    }

    public static boolean isFastClickInterval(int interval) {
        long now = System.currentTimeMillis();
        // The start value of -1 lets the first click through, and rejected clicks leave the
        // timestamp unchanged.
        if (now - lastClickTime > interval) {
            lastClickTime = now;
            return false;
        }
        return true;
    }
}
