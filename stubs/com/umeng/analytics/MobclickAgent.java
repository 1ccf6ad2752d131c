// Stand-in for Umeng analytics (com.umeng.analytics): no statistics service; events are only
// written to the debug log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.d(TAG, "event " + eventId + " " + attributes);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context);
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    /**
     * The user id is not used here, whereas Umeng records it as the signed-in account for its
     * statistics.
     */
    public static void onProfileSignIn(String userId, String provider) {
        Log.d(TAG, "sign in " + provider);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "sign off");
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "kill process");
    }
}
