/*
 * Keeps one static SessionState for the process and reports whether it is set and whether it is
 * available.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.storage.session;

import com.pelnevel.android.lyyd.report.baselibrary.framework.storage.session.state.SessionState;

public class InstanceHolder {
    /**
     * Volatile so a value written on one thread is seen by readers on other threads; nothing in
     * this class assigns it.
     */
    private static volatile SessionState instance;

    public static SessionState getInstance() {
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static boolean isAvailable() {
        // False until an instance is set.
        return isInitialized() && getInstance().isAvailable();
    }

}
