// Stand-in for MobSDK (com.mob): the SDK's logger, writing to the Android log.
package com.mob.tools;

import android.util.Log;

public class MobLog {
    private static final MobLog instance = new MobLog();

    public static MobLog getInstance() {
        return instance;
    }

    public void w(Throwable t) {
        Log.w("MobLog", t);
    }

    public void d(String message) {
        Log.d("MobLog", message);
    }
}
