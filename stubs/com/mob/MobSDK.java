// Stand-in for MobSDK (com.mob): no Mob service; gives the application context and logs the user's
// privacy-policy answer.
package com.mob;

import android.content.Context;

import com.mob.tools.MobLog;

public class MobSDK {
    /**
     * The running application, as the SDK would have taken it at start-up.
     */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void submitPolicyGrantResult(boolean granted) {
        MobLog.getInstance().d("privacy policy granted: " + granted);
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        submitPolicyGrantResult(granted);
    }
}
